/*
 * Suspend block that sends the visited-view array to the system repository and passes the outcome
 * to the module's handleResult. Its callback ignores the value it receives and resolves the JS
 * promise with true.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.SystemRepository
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import kotlinx.coroutines.CoroutineScope

internal class SystemNetModuleVisitViewReportClosure(
    private val readableArray: ReadableArray,
    private val module: SystemNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = SystemRepository.getInstance().visitViewReport(readableArray)
        module.handleResult(result) {
            promise.resolve(true)
        }
    }
}
