/*
 * Loads one page of a user's moments in a coroutine, sending the page number and the module's
 * cursor, and resolves the promise with the moment list and a next-page flag.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModuleGetPersonalListClosure(
    private val userId: Double,
    private val pageNum: Int,
    private val module: PersonalNetModule,
    private val momentType: Int,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The module's shared conLastId is passed as the cursor, and each successful page
        // overwrites it, so pages must be requested in order.
        val result = PersonalRepository.getInstance().getPersonalList(userId.toLong(), pageNum, module.conLastId, momentType)
        module.handleResult(result) { data ->
            val map = Arguments.createMap()
            // remember the last id so the next page continues from here
            module.conLastId = data.lastId
            map.putString("userMomentList", module.toJsonList(data.userMomentList))
            map.putBoolean("existNext", data.existNextPage == 1)
            promise.resolve(map)
        }
    }
}
