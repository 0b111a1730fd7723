/*
 * Loads one page of a home's dynamic feed and resolves the promise with it. Paging is keyed by the
 * module's dynamicLastId: each request sends the stored value and each successful response
 * replaces it, so pages must be requested in order.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class HomelandNetModuleGetHomeDynamicClosure(
    private val pageNum: Int,
    private val homeId: Double,
    private val module: HomelandNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = HomelandRepository.instance.getHomeDynamic(pageNum, homeId.toLong(), module.dynamicLastId)
        module.handleResult(result) { data ->
            val map = Arguments.createMap()
            module.dynamicLastId = data.lastId
            map.putString("dynamicList", module.toJsonList(data.dynamicList))
            // existNextPage passes through unchanged as an int, so the caller can decide whether
            // to ask for the next page.
            map.putInt("existNextPage", data.existNextPage)
            promise.resolve(map)
        }
    }
}
