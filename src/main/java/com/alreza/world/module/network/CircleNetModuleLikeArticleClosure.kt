/*
 * Suspending function object that likes a moment through the shared CircleRepository, then passes
 * the result to the module's handler, which decides whether the promise resolves with true.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class CircleNetModuleLikeArticleClosure(
        private val momentId: Double,
        private val type: Int,
        private val module: CircleNetModule,
        private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toLong drops any fraction from the id, so 12.9 is sent as 12.
        val result = CircleRepository.getInstance().likeArticle(momentId.toLong(), type)
        module.handleResult(result) {
            promise.resolve(true)
        }
    }
}
