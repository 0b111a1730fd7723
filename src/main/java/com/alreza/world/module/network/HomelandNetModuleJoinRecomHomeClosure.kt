/*
 * Runs as a coroutine body that joins a recommended home by ID, then resolves the promise with
 * true when handleResult runs its callback; the result data itself is ignored.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/**
 * 协程体，用于异步加入推荐家园
 */
internal class HomelandNetModuleJoinRecomHomeClosure(
    private val homeId: Double,
    private val module: HomelandNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = HomelandRepository.getInstance().joinRecomHome(homeId.toLong())
        module.handleResult(result) {
            promise.resolve(true)
        }
    }
}
