/*
 * Loads a page of the world day ranking for a search type and resolves the promise with rankList
 * as JSON and existNext; it keeps no cursor in the module.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleWorldDayRankClosure(
    private val pageNum: Int,
    private val searchType: Int,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = DynamicRepository.instance.worldDayRank(pageNum, searchType)
        module.handleResult(result, { data ->
            val map = Arguments.createMap()
            // The caller's own rank and count are added only on the first page, so later pages
            // omit myRank and myNum.
            if(pageNum == 1){
                map.putInt("myRank",data.myRank)
                map.putInt("myNum",data.myNum)
            }
            map.putString("rankList",module.toJsonList(data.rankList))
            map.putBoolean("existNext",data.existNextPage == 1)
            promise.resolve(map)
        }
        )
    }
}
