/*
 * Resolves its bound promise with true for whatever result value it is invoked with.
 */
package com.alreza.world.module.network

import com.facebook.react.bridge.Promise

internal class PersonalNetModuleFollowMoreUserResultHandler(
    private val promise: Promise
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        promise.resolve(true)
    }

}
