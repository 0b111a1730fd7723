/*
 * Result callback that turns ChipGiftData into a map holding the pool id and the serialized gift
 * list, then resolves the promise with it.
 */
package com.alreza.world.module.network

import com.alreza.world.data.ChipGiftData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

internal class DynamicNetModuleSynthesisChipResultHandler(
    private val module: DynamicNetModule,
    private val promise: Promise
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // A result of any other type throws ClassCastException here, before resolve is reached.
        val data = it as ChipGiftData

        promise.resolve(Arguments.createMap().apply {
            putInt("poolId", data.poolId)
            putString("giftList", module.toJsonList(data.giftList))
        })
    }
}
