/*
 * Loads one page of a home's care-value log and resolves the promise with it. The module's
 * queryMonthCare field is shared between calls: every request sends it, and only a first-page
 * response overwrites it, so later pages reuse the month that page 1 returned.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class HomelandNetModuleGetCareValLogClosure(
    private val homeId: Double,
    private val pageNum: Int,
    private val module: HomelandNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = HomelandRepository.instance.getCareValLog(homeId.toLong(), pageNum, module.queryMonthCare)
        module.handleResult(result) { data ->
            val map = Arguments.createMap()

            // Month totals appear only in the first page's map. For pageNum 2 the map holds just
            // careValLogList, so the caller must keep the totals from page 1.
            if (pageNum == 1) { //第一页
                module.queryMonthCare = data.queryMonth
                map.putDouble("lastMonthCareVal", data.lastMonthCareVal.toDouble())
                map.putDouble("nowMonthCareVal", data.nowMonthCareVal.toDouble())
            }

            map.putString("careValLogList", module.toJsonList(data.careValLogList))
            promise.resolve(map)
        }
    }
}
