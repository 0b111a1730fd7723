/*
 * Coroutine body that reaps energy for a planet and resolves the promise with two integers taken
 * from the data handed to the handleResult callback.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleReapEnergyClosure(
    private val planetId: Double,
    private val type: Int,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike the sibling closures, this one passes planetId on as the Double it received
        // instead of converting it with toLong.
        module.handleResult(DynamicRepository.getInstance().reapEnergy(planetId, type)) { data ->

            promise.resolve(Arguments.createMap().apply {
                putInt("energTotal", data.energTotal)
                putInt("reapEnergy", data.reapEnergy)
            })
        }
    }
}
