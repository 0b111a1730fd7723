/*
 * Coroutine body that claims a task award by planet id and task log id, then resolves the promise
 * with the award list serialized as a string.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleReceiveTaskAwardClosure(
    private val planetId: Double,
    private val taskLogId: Double,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both ids arrive as Double and toLong truncates them, so 42.0 becomes 42.
        module.handleResult(DynamicRepository.getInstance().receiveTaskAward(planetId.toLong(), taskLogId.toLong())) { data ->

            promise.resolve(Arguments.createMap().apply {
                putString("awardObjList", module.toJsonList(data.awardObjList))
            })
        }
    }
}
