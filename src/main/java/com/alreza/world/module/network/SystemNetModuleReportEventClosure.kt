/*
 * Reports an event built from the React Native map through the system repository, then hands the
 * result to the module together with a callback that resolves the promise with true.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.SystemRepository
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap

import kotlinx.coroutines.CoroutineScope

/** 上报事件 */
class SystemNetModuleReportEventClosure(
    private val readableMap: ReadableMap,
    private val module: SystemNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = SystemRepository.getInstance().reportEvent(readableMap)
        module.handleResult(result) {
            promise.resolve(true)
        }
    }
}
