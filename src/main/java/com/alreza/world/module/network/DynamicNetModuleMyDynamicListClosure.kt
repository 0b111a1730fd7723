/*
 * Suspend closure that loads one page of the user's dynamics, carrying the paging cursor in the
 * module's lastComId, which it reads for the request and overwrites from the response. Calls must
 * therefore run one page after another, or a later request may reuse a stale id.
 */
package com.alreza.world.module.network

import com.alreza.world.data.MyDynamicData
import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleMyDynamicListClosure(
    private val pageNum: Int,
    private val module: DynamicNetModule,
    private val searchType: Int,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = DynamicRepository.getInstance().myDynamicList(pageNum, module.lastComId, searchType)
        module.handleResult(result) { data ->
            val dynamicData = data as MyDynamicData
            val map = Arguments.createMap()
            // Remember the last id so the next page continues from here
            module.lastComId = dynamicData.lastId
            map.putString("dynamicList", module.toJsonList(dynamicData.dynamicList))
            // Only the value 1 means more pages exist, so 0 or any other integer yields false.
            map.putBoolean("existNext", dynamicData.existNextPage == 1)
            promise.resolve(map)
        }
    }
}
