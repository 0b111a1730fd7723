/*
 * Runs as a coroutine body that asks the shared repository to synthesise a chip for planetId, then
 * passes the result to the module's handleResult along with a handler holding this promise.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleSynthesisChipClosure(
    private val planetId: Double,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the repository call returns, so the handler is built only after a result
        // exists.
        val result = DynamicRepository.instance.synthesisChip(planetId)
        module.handleResult(result, DynamicNetModuleSynthesisChipResultHandler(module, promise))
    }
}
