/*
 * Suspend closure that sends an invite code to the repository's join-world call and resolves the
 * React Native promise with true from the module's result callback, ignoring the returned data.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleJoinWorldClosure(
    private val inviteCode: String,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = DynamicRepository.getInstance().joinWorld(inviteCode)
        module.handleResult(result) { data -> promise.resolve(true) }
    }
}
