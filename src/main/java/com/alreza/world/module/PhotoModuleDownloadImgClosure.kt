/*
 * Adapts a Boolean callback to a React Native promise, resolving it with the received flag.
 */
package com.alreza.world.module

import com.facebook.react.bridge.Promise

internal class PhotoModuleDownloadImgClosure(private val promise: Promise) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        promise.resolve(value)

    }

}
