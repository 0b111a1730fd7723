/*
 * Turns a WorldJoinData result into a React Native map holding joinList, total and maxTotal, and
 * resolves the promise with it.
 */
package com.alreza.world.module.network

import com.alreza.world.data.WorldJoinData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

internal class DynamicNetModuleWorldJoinResultHandler(
    private val module: DynamicNetModule,
    private val promise: Promise
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        // Any other type throws ClassCastException here, and the promise is never resolved in this
        // method.
        data as WorldJoinData
        val map = Arguments.createMap()
        // joinList travels as the string returned by toJsonList, not as a nested array.
        map.putString("joinList",module.toJsonList(data.joinList))
        map.putInt("total",data.total)
        map.putInt("maxTotal",data.maxTotal)
        promise.resolve(map)
    }
}
