/*
 * Suspending task that fetches one page of a label's videos and resolves the promise with the
 * video list as a JSON string and whether another page exists.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class CircleNetModuleLabelVideosClosure(
        private val pageNum: Int,
        private val labelId: Int,
        private val module: CircleNetModule,
        private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.getInstance().labelVideos(pageNum, labelId)
        module.handleResult(result) { resp ->
            val map = Arguments.createMap()
            map.putString("videoList", module.toJsonList(resp.videoList))
            // Only an existNextPage value of 1 gives true.
            map.putBoolean("existNext", resp.existNextPage == 1)
            promise.resolve(map)
        }
    }
}
