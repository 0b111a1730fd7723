/*
 * Serializes a list result through the module, stores it under shortIconList in a bridge map and
 * resolves the promise with it.
 */
package com.alreza.world.module.network

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

internal class PersonalNetModuleGetShortIconListResultHandler(
    private val module: PersonalNetModule,
    private val promise: Promise
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        // A value that is not a List throws ClassCastException.
        val list = it as List<Any>
        val map = Arguments.createMap()
        map.putString("shortIconList", module.toJsonList(list))
        promise.resolve(map)
    }
}
