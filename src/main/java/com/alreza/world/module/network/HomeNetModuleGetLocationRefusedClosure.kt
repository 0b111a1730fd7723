/*
 * Settles the location promise without any permission request or device lookup; both coordinates
 * are strings, so callers get "0" rather than a number.
 */
package com.alreza.world.module.network

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

// Resolves with a zero location
class HomeNetModuleGetLocationRefusedClosure(
    private val promise: Promise,
) : () -> Unit {
    override fun invoke() {
        val map = Arguments.createMap()
        map.putString("lng", "0")
        map.putString("lat", "0")
        promise.resolve(map)
    }
}
