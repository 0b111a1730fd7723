/*
 * Suspend function object run with a CoroutineScope: it asks the shared repository to receive the
 * chosen gift from the pool, then passes the result to the module's handleResult.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleReceiveGiftClosure(
    private val poolId: Int,
    private val selectGiftId: Int,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The trailing block resolves the promise with true; whether it runs is decided by
        // handleResult.
        module.handleResult(DynamicRepository.getInstance().receiveGift(poolId, selectGiftId)) {
            promise.resolve(true)
        }
    }
}
