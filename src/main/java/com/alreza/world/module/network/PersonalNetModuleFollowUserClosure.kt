/*
 * Follows another user for a JavaScript caller. The repository result goes to the module's
 * handleResult, whose block resolves the promise with the friend flag.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModuleFollowUserClosure(
    private val followUserId: Double,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Ids arrive from JavaScript as Double, and toLong truncates, so 7.9 becomes 7.
        val userId: Long = followUserId.toLong()
        module.handleResult(PersonalRepository.instance.followUser(userId)) {
            val params = Arguments.createMap()
            params.putInt("ifFriend", it.ifFriend)
            promise.resolve(params)
        }
    }
}
