/*
 * Handler that casts its argument to MaybeFriendData and resolves the promise with a map holding
 * the possible-friend list serialized by module.toJsonList.
 */
package com.alreza.world.module.network

import com.alreza.world.data.MaybeFriendData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

internal class PersonalNetModuleMaybeFriendListResultHandler(
    private val module: PersonalNetModule,
    private val promise: Promise
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        // An argument of any other type throws ClassCastException here.
        val data = it as MaybeFriendData
        val map = Arguments.createMap()
        map.putString("maybeFriendList", module.toJsonList(data.maybeFriendList))
        promise.resolve(map)
    }
}
