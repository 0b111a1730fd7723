/*
 * Fetches another user's profile by id. Through the module's handleResult, it resolves the promise
 * with two JSON strings built from the reply's userInfo and passiveInfo.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModuleGainOtherUserInfoClosure(
    private val otherUserId: Double,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The second argument to getUserInfo is fixed at 0, and toLong truncates the Double id
        // toward zero.
        module.handleResult(PersonalRepository.instance.getUserInfo(otherUserId.toLong(), 0)) {
            val params = Arguments.createMap()
            params.putString("userInfo", module.toJsonObject(it.userInfo))
            params.putString("passiveInfo", module.toJsonObject(it.passiveInfo))
            promise.resolve(params)
        }
    }
}
