/*
 * Turns a recommended-user result into a bridge map and resolves the promise with it.
 */
package com.alreza.world.module.network

import com.alreza.world.data.RecomUserData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

internal class PersonalNetModuleGetRecomUserResultHandler(
    private val module: PersonalNetModule,
    private val promise: Promise
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val data = it as RecomUserData
        val map = Arguments.createMap()
        map.putString("recomUser", module.toJsonList(data.recommendUserList))
        // Only the value 1 yields true; 0 or any other number reports no next page.
        map.putBoolean("existNextPage", data.existNextPage == 1)
        promise.resolve(map)
    }
}
