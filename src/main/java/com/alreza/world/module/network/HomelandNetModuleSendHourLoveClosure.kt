/*
 * A suspend lambda object asks the home repository to send an hour love for one home, then hands
 * the result to the module with a handler holding that home id and the promise.
 */
package com.alreza.world.module.network

import com.alreza.world.net.NetResult
import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class HomelandNetModuleSendHourLoveClosure(
    private val homeId: Double,
    private val module: HomelandNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toLong truncates the Double id, so 12.9 becomes 12.
        val result = HomelandRepository.getInstance().sendHourLove(homeId.toLong())
        module.handleResult(result, HomelandNetModuleSendHourLoveResultHandler(homeId, promise))
    }
}
