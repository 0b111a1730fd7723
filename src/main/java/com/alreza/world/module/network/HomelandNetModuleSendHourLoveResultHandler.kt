/*
 * Converts a SendLoveData result into a React Native map holding careRankNum plus the homeId given
 * at construction, then resolves the stored promise with that map.
 */
package com.alreza.world.module.network

import com.alreza.world.data.SendLoveData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

/**
 * 回调处理器，用于处理发送爱心结果
 */
internal class HomelandNetModuleSendHourLoveResultHandler(
    private val homeId: Double,
    private val promise: Promise
) : (SendLoveData) -> Unit {

    override fun invoke(data: SendLoveData) {
        val respData = Arguments.createMap().apply {
            putString("careRankNum", data.careRankNum)
            // homeId comes from the constructor, not from the result data.
            putDouble("homeId", homeId)
        }
        promise.resolve(respData)
    }
}
