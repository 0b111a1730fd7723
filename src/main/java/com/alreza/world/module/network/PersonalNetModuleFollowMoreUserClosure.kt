/*
 * Suspend function over a coroutine scope that passes the array held as followUserId to the
 * repository's followMoreUser and routes the outcome through the module to a promise-bound
 * handler.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModuleFollowMoreUserClosure(
    private val followUserId: ReadableArray,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The bridge array is turned into a plain list before it reaches the repository.
        val params: ArrayList<Any> = followUserId.toArrayList()
        module.handleResult(PersonalRepository.instance.followMoreUser(params), PersonalNetModuleFollowMoreUserResultHandler(promise))
    }
}
