/*
 * Sends the login type, code and account for verification. It saves the whole reply locally as
 * JSON, then resolves the promise with the registration flag and the user id.
 */
package com.alreza.world.module.network

import com.alreza.world.data.AccountVerificationInfo
import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModuleGetAccountVerificationClosure(
    private val loginType: Int,
    private val loginCode: String,
    private val loginAccount: String,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        module.handleResult(PersonalRepository.instance.getAccountVerification(loginType, loginCode, loginAccount)) {
            //本地存储
            AccountVerificationInfo().save(module.toJsonObject(it))

            val params = Arguments.createMap()
            params.putInt("ifReg", it.ifReg)
            // The id goes back to JavaScript as a Double, matching the Double ids the other
            // closures accept and truncate.
            params.putDouble("userId", it.userId.toDouble())
            promise.resolve(params)
        }
    }
}
