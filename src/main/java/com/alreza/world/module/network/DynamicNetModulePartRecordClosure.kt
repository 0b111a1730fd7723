/*
 * Coroutine body that loads one page of partRecord for a planet and resolves the promise with a
 * map built from the data that handleResult passes to the callback.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModulePartRecordClosure(
    private val pageNum: Int,
    private val planetId: Double,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        module.handleResult(DynamicRepository.getInstance().partRecord(pageNum, planetId.toLong())) { data ->

            promise.resolve(Arguments.createMap().apply {
                // The chip log list reaches the caller as one string serialized by
                // module.toJsonList, not as a native array.
                putString("chipLogList", module.toJsonList(data.chipLogList))
                // existNextPage is 1 when another page follows
                putBoolean("existNext", data.existNextPage == 1)
            })
        }
    }
}
