/*
 * Suspend closure that fetches one page of recommended users from the personal repository and
 * passes the result to module.handleResult along with a handler that resolves the JavaScript
 * promise.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModuleGetRecomUserClosure(
    private val pageNum: Int,
    private val position: Int,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = PersonalRepository.instance.getRecomUser(pageNum, position)
        module.handleResult(result, PersonalNetModuleGetRecomUserResultHandler(module, promise))
    }
}
