/*
 * Runs as a suspend block given a CoroutineScope: it asks the HomelandRepository singleton to
 * change a home's cover image, then hands the result to the module with a handler bound to the
 * promise.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class HomelandNetModuleEditHomeCoverClosure(
    private val homeId: Double,
    private val coverUrl: String,
    private val module: HomelandNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The bridge delivers the id as a Double, and toLong drops any fraction, so 12.0 becomes
        // 12.
        val result = HomelandRepository.instance.editHomeCover(homeId.toLong(), coverUrl)
        module.handleResult(result, HomelandNetModuleEditHomeCoverResultHandler(promise))
    }
}
