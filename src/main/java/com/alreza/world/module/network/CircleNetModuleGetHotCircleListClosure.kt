/*
 * Loads one page of hot circles from the circle repository in a coroutine and hands the result to
 * the module's handleResult. The block passed with it resolves a React Native promise with the
 * subject list as a JSON string.
 */
package com.alreza.world.module.network

import com.alreza.world.data.CircleData
import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleGetHotCircleListClosure(
    private val pageNum: Int,
    private val module: CircleNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.getInstance().getHotCircleList(pageNum)
        module.handleResult(result) { data: CircleData ->
            val resultData = Arguments.createMap()
            resultData.putString("subjectList", module.toJsonList(data.subjectList))
            // Unlike the label queries, no existNext flag is sent, so the caller must work out
            // where paging ends.
            promise.resolve(resultData)
        }
    }
}
