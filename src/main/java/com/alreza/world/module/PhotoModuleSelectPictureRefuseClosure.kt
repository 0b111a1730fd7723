/*
 * Resolves the held promise with an empty array when invoked, so the JavaScript caller gets an
 * empty result instead of an error.
 */
package com.alreza.world.module

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

internal class PhotoModuleSelectPictureRefuseClosure(private val promise: Promise) : () -> Unit {
    override fun invoke() {
        promise.resolve(Arguments.createArray())
    }
}
