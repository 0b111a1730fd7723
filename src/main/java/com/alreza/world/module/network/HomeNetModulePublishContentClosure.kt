/*
 * Publishes content described by a ReadableMap from JS. In the block given to the module's
 * handleResult, it clears the saved draft and resolves the promise with the new momentId.
 */
package com.alreza.world.module.network

import com.alreza.world.data.PublishData
import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import kotlinx.coroutines.CoroutineScope

internal class HomeNetModulePublishContentClosure(
    private val readableMap: ReadableMap,
    private val module: HomeNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val publishContent = HomeRepository.instance.publishContent(readableMap)
        module.handleResult(publishContent) {
            (it as PublishData).also {pdData->
                val params: WritableMap = Arguments.createMap()
                // WritableMap has no long setter, so the id crosses the bridge as a Double.
                params.putDouble("momentId", pdData.momentId.toDouble())
                // The draft is deleted before the promise resolves, so JS sees success only after
                // deleteDraftContent has been called.
                module.deleteDraftContent()
                promise.resolve(params)
            }
        }
    }
}
