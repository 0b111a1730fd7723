/*
 * Loads one page of series for a type and resolves the promise with the list and an existNextPage
 * integer, while module.serLastTime carries paging state between calls.
 */
package com.alreza.world.module.network

import com.alreza.world.data.SeriesData
import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class HomelandNetModuleGetSeriesClosure(
    private val typeId: Int,
    private val module: HomelandNetModule,
    private val promise: Promise,
    private val pageNum: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // serLastTime is read here before page one overwrites it, so the request for page one uses
        // whatever value the previous load left behind.
        val result = HomelandRepository.getInstance().getSeries(typeId, module.serLastTime)
        module.handleResult(result) { data: SeriesData ->
            val map = Arguments.createMap()
            // The first page fixes the time stamp used for paging
            if (pageNum == 1) module.serLastTime = data.lastTime
            map.putString("seriesList", module.toJsonList(data.seriesList))
            map.putInt("existNextPage", data.existNextPage)
            promise.resolve(map)
        }
    }
}
