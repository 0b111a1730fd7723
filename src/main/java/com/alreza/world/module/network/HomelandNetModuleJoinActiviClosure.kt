/*
 * Runs as a coroutine body that asks HomelandRepository to join an activity, then resolves the
 * promise with true once handleResult runs its callback.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/**
 * 协程体，用于异步加入活动
 */
internal class HomelandNetModuleJoinActiviClosure(
    private val actId: Double,
    private val joinHomeId: Double,
    private val module: HomelandNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both IDs are truncated from Double to Long.
        val result = HomelandRepository.getInstance().joinActivi(actId.toLong(), joinHomeId.toLong())
        module.handleResult(result) {
            promise.resolve(true)
        }
    }
}
