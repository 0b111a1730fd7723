/*
 * Callback that ignores its argument and resolves the React Native promise with true.
 */
package com.alreza.world.module.network

import com.facebook.react.bridge.Promise

internal class HomelandNetModuleEditHomeCoverResultHandler(private val promise: Promise) :
    Function1<Any, Unit> {

    override fun invoke(it: Any) {
        promise.resolve(true)
    }

}
