/*
 * Suspending task that loads one page of the monthly ranking with the module's lastTimeMonthly and
 * resolves the promise with the rank list, plus the caller's rank and count on page 1.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class CircleNetModuleMonthlySortClosure(private val pageNum: Int, private val module: CircleNetModule, private val promise: Promise) :
        suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.getInstance().monthlySort(pageNum, module.lastTimeMonthly)
        module.handleResult(result) { data ->
            val map = Arguments.createMap()

            // Page 1 stores the server's sysTime for later pages to send, and only page 1 sets
            // myRank and myNum.
            if (pageNum == 1) {
                module.lastTimeMonthly = data.sysTime
                map.putString("myRank", data.myRank)
                map.putDouble("myNum", data.myNum.toDouble())
            }

            map.putString("rankList", module.toJsonList(data.rankList))
            promise.resolve(map)
        }
    }
}
