/*
 * Suspend function object that loads a home's info from the repository and passes the result to
 * the module along with a handler bound to the promise.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class HomelandNetModuleGetHomeInfoClosure(
    private val homeId: Double,
    private val source: Int,
    private val module: HomelandNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The Double id is truncated by toLong, so 7.9 becomes 7.
        val result = HomelandRepository.getInstance().getHomeInfo(homeId.toLong(), source)
        module.handleResult(result, HomelandNetModuleGetHomeInfoResultHandler(promise, module))
    }
}
