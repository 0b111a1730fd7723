/*
 * Sends a like request for a moment in a coroutine and, through the module's handleResult,
 * resolves the React Native promise with true. The response's data is never read.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class HomeNetModuleLikeContentClosure(
    private val momentId: Double,
    private val type: Int,
    private val module: HomeNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toLong truncates the Double id toward zero.
        val likeContent = HomeRepository.instance.likeContent(momentId.toLong(), type)
        module.handleResult(likeContent) {
            promise.resolve(true)
        }
    }
}
