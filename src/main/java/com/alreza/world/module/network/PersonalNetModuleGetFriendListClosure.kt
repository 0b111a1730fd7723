/*
 * Loads one page of a user's friend list in a coroutine, and resolves the promise with the total
 * count, a next-page flag and the list serialized by the module.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModuleGetFriendListClosure(
    private val pageNum: Int,
    private val userId: Double,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = PersonalRepository.getInstance().getFriendList(pageNum, userId.toLong())
        module.handleResult(result) { data ->
            val map = Arguments.createMap()
            // Unlike the follow list, the count is sent for every page, not only page 1.
            map.putDouble("count", data.count.toDouble())
            map.putBoolean("existNextPage", data.existNextPage == 1)
            map.putString("friendList", module.toJsonList(data.friendList))
            promise.resolve(map)
        }
    }
}
