/*
 * Converts a moment video result into a bridge map holding the video list as a JSON string under
 * columnList, then resolves the promise with it.
 */
package com.alreza.world.module.network

import com.alreza.world.data.ColumnVideoData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

/** 处理动态视频结果 */
internal class MomentVideoResultHandler(
    private val homeNet: HomeNetModule,
    private val promise: Promise,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // Any value other than ColumnVideoData makes this cast throw ClassCastException.
        val columnVideoData = it as ColumnVideoData
        val map = Arguments.createMap()
        with(homeNet) {
            map.putString("columnList", toJsonList(columnVideoData.videoList))
        }
        promise.resolve(map)
    }
}
