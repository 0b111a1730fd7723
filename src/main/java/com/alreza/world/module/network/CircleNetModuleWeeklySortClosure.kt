/*
 * Loads one page of the weekly ranking in a coroutine and resolves the JavaScript promise with the
 * rank list as JSON text. Page 1 also carries the caller's own rank and count, and stores the
 * server time on the shared module; later pages send that time back as lastTimeWeekly.
 */
package com.alreza.world.module.network

import com.alreza.world.data.SortData
import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleWeeklySortClosure(
    private val pageNum: Int,
    private val module: CircleNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.getInstance().weeklySort(pageNum, module.lastTimeWeekly)
        module.handleResult(result) { data ->
            val sortData = data as SortData
            val writableMap = Arguments.createMap()
            // For pageNum 2 or higher the map holds only rankList, and the time saved by page 1 is
            // reused.
            if (pageNum == 1) {
                // 保存下一次请求需要的参数
                module.lastTimeWeekly = sortData.sysTime
                writableMap.putString("myRank", sortData.myRank)
                writableMap.putDouble("myNum", sortData.myNum.toDouble())
            }
            writableMap.putString("rankList", module.toJsonList(sortData.rankList))
            promise.resolve(writableMap)
        }
    }
}
