/*
 * Suspending function object that sends a newspaper like through the shared CircleRepository and
 * hands the result to the module's handler, whose success block resolves the promise with true.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class CircleNetModuleNewspaperLikeClosure(
        private val newsId: Double,
        private val type: Int,
        private val module: CircleNetModule,
        private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The id is passed to the repository as a Double, unlike the moment like closure, which
        // converts its id to Long.
        val result = CircleRepository.getInstance().newspaperLike(newsId, type)
        module.handleResult(result) {
            promise.resolve(true)
        }
    }
}
