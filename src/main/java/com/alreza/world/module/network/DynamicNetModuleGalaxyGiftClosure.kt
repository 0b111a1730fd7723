/*
 * Suspending closure that loads one page of a galaxy's gift data and hands the result to the
 * module with a handler bound to the same promise.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleGalaxyGiftClosure(
    private val pageNum: Int,
    private val galaxyId: Double,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toLong truncates the bridge's Double, so 12.9 becomes 12.
        val result = DynamicRepository.getInstance().galaxyGift(pageNum, galaxyId.toLong())
        module.handleResult(result, DynamicNetModuleGalaxyGiftResultHandler(module, promise))
    }
}
