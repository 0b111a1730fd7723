/*
 * Suspend block that binds a phone number through the personal repository. It passes the outcome
 * to the module's result handling. The coroutine scope it receives is never used.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModuleBindPhoneClosure(
    private val phone: String,
    private val code: String,
    private val bindType: Int,
    private val type: Int,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val result = PersonalRepository.getInstance().bindPhone(phone, code, bindType, type)

        // Resolving the promise is left to the handler object that wraps it.
        module.handleResult(result, PersonalNetModuleBindPhoneResultHandler(promise))

    }

}
