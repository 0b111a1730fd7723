/*
 * Suspend closure that sends a like of the given type for a user and, through module.handleResult,
 * resolves the promise with the num field of the returned data.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModuleLikePersonClosure(
    private val userId: Double,
    private val type: Int,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = PersonalRepository.instance.likePerson(userId.toLong(), type)
        module.handleResult(result) { data ->
            promise.resolve(data.num)
        }
    }
}
