/*
 * Fetches one label's info from CircleRepository and, inside the block given to
 * module.handleResult, resolves the promise with a map of the sign flag, the moment count, and the
 * label and video list as JSON strings.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/**
 * 获取标签信息
 */
internal class CircleNetModuleGetLabelInfoClosure(
    private val labelId: Int,
    private val module: CircleNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.instance.getLabelInfo(labelId)
        module.handleResult(result) { labelInfo ->
            val map = Arguments.createMap().apply {
                putInt("ifSigns", labelInfo.ifSigns)
                // WritableMap has no long setter, so the count goes as a double; above 2^53 it
                // loses precision.
                putDouble("momentCount", labelInfo.momentCount.toDouble())
                putString(
                    "momentLabel",
                    module.toJsonObject(labelInfo.label)
                )
                putString(
                    "videoList",
                    module.toJsonList(labelInfo.videoList)
                )
            }
            promise.resolve(map)
        }
    }
}
