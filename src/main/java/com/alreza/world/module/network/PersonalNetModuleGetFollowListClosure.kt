/*
 * Loads one page of a user's follow list from the personal repository inside a coroutine, and
 * resolves the promise with a bridge map built from the result's data.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModuleGetFollowListClosure(
    private val pageNum: Int,
    private val userId: Double,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The Double id from the bridge is truncated by toLong, so 7.9 becomes 7.
        val result = PersonalRepository.getInstance().getFollowList(pageNum, userId.toLong())
        module.handleResult(result) { data ->
            val map = Arguments.createMap()
            // the total count is only sent with the first page
            if (pageNum == 1) {
                map.putDouble("count", data.count.toDouble())
            }
            // Only a flag of exactly 1 counts as having a next page.
            map.putBoolean("existNext", data.existNextPage == 1)
            map.putString("followList", module.toJsonList(data.followList))
            promise.resolve(map)
        }
    }
}
