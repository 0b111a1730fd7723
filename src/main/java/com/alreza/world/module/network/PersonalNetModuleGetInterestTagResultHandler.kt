/*
 * Puts a result's interest tags and nicknames into a bridge map, each list serialized by the
 * module, and resolves the promise with it.
 */
package com.alreza.world.module.network

import com.alreza.world.data.TagAndNickname
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

internal class PersonalNetModuleGetInterestTagResultHandler(
    private val promise: Promise,
    private val module: PersonalNetModule
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // A value that is not a TagAndNickname throws ClassCastException here.
        val data = it as TagAndNickname
        val map = Arguments.createMap()
        map.putString("interestTagList", module.toJsonList(data.interestTagList))
        map.putString("nickList", module.toJsonList(data.nickList))
        promise.resolve(map)
    }
}
