/*
 * Adapts an Int callback to a React Native promise, resolving it with the received value.
 */
package com.alreza.world.module

import com.facebook.react.bridge.Promise

internal class PhotoModuleButtonDialogClosure(private val promise: Promise) : (Int) -> Unit {
    override fun invoke(value: Int) {
        promise.resolve(value)
    }
}
