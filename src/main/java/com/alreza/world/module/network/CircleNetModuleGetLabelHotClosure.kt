/*
 * Fetches a page of hot labels in a coroutine, sending the module's hotLabNum with the request. It
 * stores the returned queryNum back into that field, then resolves a React Native promise with the
 * label list as JSON and an existNext flag.
 */
package com.alreza.world.module.network

import com.alreza.world.data.HotCirData
import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleGetLabelHotClosure(
    private val pageNum: Int,
    private val module: CircleNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.getInstance().getLabelHot(pageNum, module.hotLabNum)
        module.handleResult(result) { data: HotCirData ->
            val resultData = Arguments.createMap()
            // Writing queryNum here carries the server's count into the next getLabelHot call.
            module.hotLabNum = data.queryNum
            resultData.putString("labelList", module.toJsonList(data.labelList))
            // Any existNextPage value other than 1, including 0, reports no next page.
            resultData.putBoolean("existNext", data.existNextPage == 1)
            promise.resolve(resultData)
        }
    }
}
