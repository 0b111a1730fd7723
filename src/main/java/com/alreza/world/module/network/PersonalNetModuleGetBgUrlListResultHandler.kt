/*
 * Resolves a JavaScript promise with a map whose only entry, bgUrlList, is the background URL list
 * turned into a string by the module.
 */
package com.alreza.world.module.network

import com.alreza.world.data.BgUrlData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

internal class PersonalNetModuleGetBgUrlListResultHandler(private val module: PersonalNetModule, private val promise: Promise) : (BgUrlData) -> Unit {
    override fun invoke(it: BgUrlData) {
        val params = Arguments.createMap()
        params.putString("bgUrlList",  module.toJsonList(it.bgUrlList))
        promise.resolve(params)
    }
}
