/*
 * Loads one page of the monthly coin record for queryMonth and resolves a React Native promise
 * with that month's income, spend and log list. Paging state is shared with the module: each call
 * sends module.lastTimeMonth to the repository, and a page 1 reply overwrites it with the returned
 * lastTime.
 */
package com.alreza.world.module.network

import com.alreza.world.data.YestCoinData
import com.alreza.world.net.repository.BankRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class BankNetModuleGetMonthCoinRecordDataClosure(private val pageNum: Int,
                                                 private val queryMonth: String,
                                                 private val module: BankNetModule,
                                                 private val promise: Promise) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Page 1 still sends whatever cursor an earlier listing left behind; only its reply resets
        // the field, so page 2 then sends the new value.
        val result = BankRepository.getInstance().getMonthCoinRecordData(pageNum, queryMonth, module.lastTimeMonth)
        module.handleResult(result) { dataObj ->
            val data = dataObj as YestCoinData
            val map = Arguments.createMap()
            // The first page remembers the paging cursor for later pages
            if (pageNum == 1) {
                module.lastTimeMonth = data.lastTime
            }
            map.putDouble("monthIncome", data.monthIncome)
            map.putDouble("monthSpend", data.monthSpend)
            // The key keeps the data field's spelling, and the list is sent as a JSON string.
            map.putString("cionLogList", module.toJsonList(data.cionLogList))
            promise.resolve(map)
        }
    }
}
