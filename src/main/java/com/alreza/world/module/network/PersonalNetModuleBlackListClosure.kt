/*
 * Suspend block that fetches the blacklist for a search type. Through the module's result
 * handling, it resolves the promise with a map holding one list as a JSON string.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModuleBlackListClosure(
    private val searchType: Int,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val result = PersonalRepository.getInstance().blackList(searchType)

        module.handleResult(result) { data ->

            val map = Arguments.createMap()
            // A searchType of 0 sends data.blackList under "blackList". Any other value sends
            // data.blackIdList under "blackIdList", so the map carries exactly one key.
            if (searchType == 0) {
                map.putString("blackList", module.toJsonList(data.blackList))
            } else {
                map.putString("blackIdList", module.toJsonList(data.blackIdList))
            }

            promise.resolve(map)

        }

    }

}
