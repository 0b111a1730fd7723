/*
 * Suspend function object that fetches red-flag data for a home id and lastId, and lets the
 * module's handleResult resolve the promise with a map built from the data.
 */
package com.alreza.world.module.network

import com.alreza.world.data.HomeFlagData
import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class HomelandNetModuleGetRedFlagClosure(
    private val homeId: Double,
    private val lastId: Int,
    private val module: HomelandNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = HomelandRepository.getInstance().getRedFlag(homeId.toLong(), lastId)
        module.handleResult(result) { data: HomeFlagData ->
            val map = Arguments.createMap()
            map.putInt("nowYear", data.nowYear)
            // The list is sent as a JSON string from module.toJsonList rather than a native array,
            // so the receiving side has to parse it.
            map.putString("resultList", module.toJsonList(data.resultList))
            promise.resolve(map)
        }
    }
}
