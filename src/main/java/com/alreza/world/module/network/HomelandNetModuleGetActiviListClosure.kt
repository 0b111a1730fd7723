/*
 * Fetches one page of the activity list through the repository and gives the result to
 * module.handleResult with a block that resolves the promise. The block puts the whole list into a
 * map as one serialized string.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class HomelandNetModuleGetActiviListClosure(
    private val pageNum: Int,
    private val module: HomelandNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = HomelandRepository.instance.getActiviList(pageNum)
        module.handleResult(result) { data ->
            val map = Arguments.createMap()
            // The list crosses the bridge as a single string under activityList, so the script
            // side must parse it.
            map.putString("activityList", module.toJsonList(data.activityList))
            promise.resolve(map)
        }
    }
}
