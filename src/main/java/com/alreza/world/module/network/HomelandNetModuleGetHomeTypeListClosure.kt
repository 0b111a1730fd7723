/*
 * Fetches the type list for one home and resolves the promise with that list, as a toJsonList
 * string, together with the ifChangeType integer.
 */
package com.alreza.world.module.network

import com.alreza.world.data.HomeTypeData
import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class HomelandNetModuleGetHomeTypeListClosure(
    private val homeId: Double,
    private val module: HomelandNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The Double homeId is truncated to Long before the repository call, so 7.0 becomes 7.
        val result = HomelandRepository.getInstance().getHomeTypeList(homeId.toLong())
        module.handleResult(result) { data: HomeTypeData ->
            val map = Arguments.createMap()
            map.putString("typeList", module.toJsonList(data.typeList))
            map.putInt("ifChangeType", data.ifChangeType)
            promise.resolve(map)
        }
    }
}
