/*
 * Casts the success value to Long, so any other type makes the cast throw, and resolves the
 * promise with a map whose homeId holds that value as a Double.
 */
package com.alreza.world.module.network

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

internal class HomelandNetModuleGetDefaultHomeResultHandler(private val promise: Promise) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val result = it as Long
        val map = Arguments.createMap()
        map.putDouble("homeId", result.toDouble())
        promise.resolve(map)
    }
}
