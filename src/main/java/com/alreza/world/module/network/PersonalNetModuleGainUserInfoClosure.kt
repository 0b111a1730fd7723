/*
 * Fetches a user's profile like the other-user closure, but takes the id from a shared
 * AtomicReference. It also stores the userInfo JSON locally before the promise is resolved.
 */
package com.alreza.world.module.network

import com.alreza.world.data.UserInfo
import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModuleGainUserInfoClosure(
    private val userId: AtomicReference<Long?>,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The reference must be set before invoke runs; if it holds null, !! throws a
        // NullPointerException and the repository is never called.
        module.handleResult(PersonalRepository.instance.getUserInfo(userId.get()!!, 0)) {
            val params = Arguments.createMap()
            params.putString("userInfo", module.toJsonObject(it.userInfo))
            params.putString("passiveInfo", module.toJsonObject(it.passiveInfo))
            //本地存储
            UserInfo().save(module.toJsonObject(it.userInfo))
            promise.resolve(params)
        }
    }
}
