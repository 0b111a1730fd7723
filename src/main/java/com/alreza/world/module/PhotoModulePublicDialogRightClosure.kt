/*
 * Resolves the held promise with 1 each time this no-argument callback runs.
 */
package com.alreza.world.module

import com.facebook.react.bridge.Promise

internal class PhotoModulePublicDialogRightClosure(private val promise: Promise) : () -> Unit {
    override fun invoke() {
        promise.resolve(1)
    }
}
