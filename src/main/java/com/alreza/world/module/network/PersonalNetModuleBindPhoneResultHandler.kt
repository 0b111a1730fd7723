/*
 * Resolves the promise with true whatever result data arrives.
 */
package com.alreza.world.module.network

import com.facebook.react.bridge.Promise

class PersonalNetModuleBindPhoneResultHandler(private val promise: Promise) : (Any) -> Unit {
    override fun invoke(data: Any) {
      promise.resolve(true)
    }

}
