/*
 * Suspend closure that asks the repository to give up the gift of one pool and resolves the React
 * Native promise with true from the module's result callback.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleGiveUpGiftClosure(
    private val poolId: Int,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = DynamicRepository.getInstance().giveUpGift(poolId)
        // The callback's data is ignored, so JS only learns that the call succeeded.
        module.handleResult(result) { data -> promise.resolve(true) }
    }
}
