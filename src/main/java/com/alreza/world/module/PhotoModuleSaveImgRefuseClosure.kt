/*
 * Resolves the held promise with false each time this no-argument callback runs.
 */
package com.alreza.world.module

import com.facebook.react.bridge.Promise

internal class PhotoModuleSaveImgRefuseClosure(private val promise: Promise) : () -> Unit {
    override fun invoke() {
        promise.resolve(false)
    }
}
