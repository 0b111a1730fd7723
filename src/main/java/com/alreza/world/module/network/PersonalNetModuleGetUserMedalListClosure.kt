/*
 * Suspend closure that loads a user's medal list from the personal repository and, through
 * module.handleResult, resolves the promise with a map holding the list as JSON plus the total and
 * lit-up counts.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModuleGetUserMedalListClosure(
    private val ifLightUp: Int,
    private val userId: Double,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The bridge delivers the id as a Double, and toLong drops any fractional part.
        val result = PersonalRepository.instance.getUserMedalList(ifLightUp, userId.toLong())
        module.handleResult(result) { data ->
            val map = Arguments.createMap()
            map.putString("resultMedalList", module.toJsonList(data.resultMedalList))
            map.putInt("totalCount", data.totalCount)
            map.putInt("lightUpCount", data.lightUpCount)
            promise.resolve(map)
        }
    }
}
