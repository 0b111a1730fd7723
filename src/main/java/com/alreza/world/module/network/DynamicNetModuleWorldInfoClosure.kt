/*
 * Fetches a world's planet info and application list for a user, search type and galaxy, and
 * resolves the promise with both serialized to JSON strings.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleWorldInfoClosure(
    private val userId: Double,
    private val searchType: Int,
    private val galaxyId: Double,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Ids come over the bridge as Double and are truncated to Long, so any fractional part is
        // dropped.
        val result = DynamicRepository.instance.worldInfo(userId.toLong(), searchType, galaxyId.toLong())
        module.handleResult(result, { data ->
            val map = Arguments.createMap()
            map.putString("planetInfo",module.toJsonObject(data.planetInfo))
            map.putString("applyList",module.toJsonList(data.applyList))
            promise.resolve(map)
        })
    }
}
