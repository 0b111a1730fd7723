/*
 * Calls CircleRepository.viewArticle in a coroutine and resolves the promise with plain true once
 * handleResult runs its block.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleViewArticleClosure(
    private val articleId: Double,
    private val module: CircleNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toLong truncates, so 12.9 sends 12.
        val result = CircleRepository.getInstance().viewArticle(articleId.toLong())
        module.handleResult(result) {
            promise.resolve(true)
        }
    }
}
