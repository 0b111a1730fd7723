/*
 * Loads one page of the care-value ranking for a home type and resolves the promise with it. Two
 * module fields, rankQueryTime and rankDateNo, are sent with every request and are replaced only
 * from a first-page response. Later pages are therefore requested with the values that page 1
 * returned.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class HomelandNetModuleGetCareValRankClosure(
    private val homeTypeId: Int,
    private val thisHomeId: Double,
    private val module: HomelandNetModule,
    private val pageNum: Int,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = HomelandRepository.instance.getCareValRank(
            homeTypeId,
            thisHomeId.toLong(),
            module.rankQueryTime,
            module.rankDateNo,
            pageNum
        )
        module.handleResult(result) { data ->
            val map = Arguments.createMap()

            // Only page 1 adds thisHomeRank to the map. Any other page resolves with rankList
            // alone.
            if (pageNum == 1) {
                module.rankQueryTime = data.queryTime
                module.rankDateNo = data.dateNo
                map.putString("thisHomeRank", module.toJsonObject(data.thisHomeRank))
            }

            map.putString("rankList", module.toJsonList(data.rankList))
            promise.resolve(map)
        }
    }
}
