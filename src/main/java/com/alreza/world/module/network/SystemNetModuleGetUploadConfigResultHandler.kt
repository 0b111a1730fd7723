/*
 * Callback that casts its result to UpLoadConfigData, hands it to UpLoadConfig.saveValue, then
 * resolves the promise with true.
 */
package com.alreza.world.module.network

import com.alreza.world.data.UpLoadConfig
import com.alreza.world.data.UpLoadConfigData
import com.facebook.react.bridge.Promise

class SystemNetModuleGetUploadConfigResultHandler(private val promise: Promise) : (Any) -> Unit {
    override fun invoke(result: Any) {
        val data = result as UpLoadConfigData
        UpLoadConfig.saveValue(data)
        promise.resolve(true)
    }
}
