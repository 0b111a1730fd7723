/*
 * Loads one page of the daily coin record and resolves a React Native promise with day and month
 * totals plus the log list. Each call sends module.lastTimeYest as the paging cursor, and a page 1
 * reply replaces it with the returned lastTime, so later pages follow that first request.
 */
package com.alreza.world.module.network

import com.alreza.world.data.YestCoinData
import com.alreza.world.net.repository.BankRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class BankNetModuleGetYestCoinRecordDataClosure(private val pageNum: Int,
                                                private val module: BankNetModule,
                                                private val promise: Promise) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Page 1 sends the cursor left by any earlier listing too; only after its reply does the
        // field hold the new value that pages 2 and beyond send.
        val result = BankRepository.getInstance().getYestCoinRecordData(pageNum, module.lastTimeYest)
        module.handleResult(result) { dataObj ->
            val data = dataObj as YestCoinData
            val map = Arguments.createMap()
            // The first page remembers the paging cursor for later pages
            if (pageNum == 1) {
                module.lastTimeYest = data.lastTime
            }
            map.putDouble("dayIncome", data.dayIncome)
            map.putDouble("daySpend", data.daySpend)
            map.putDouble("monthIncome", data.monthIncome)
            map.putDouble("monthSpend", data.monthSpend)
            // The log list is sent as a JSON string under the key spelled as in the data class.
            map.putString("cionLogList", module.toJsonList(data.cionLogList))
            promise.resolve(map)
        }
    }
}
