/*
 * Suspend closure that asks the repository to give energy to a planet, then resolves the React
 * Native promise with a map holding the total energy and the amount given, from inside the
 * module's result callback.
 */
package com.alreza.world.module.network

import com.alreza.world.data.GiveEnData
import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleGiveEnergyClosure(
    private val planetId: Double,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Bridge numbers arrive as Double, so toLong drops any fraction, e.g. 12.9 becomes 12.
        val result = DynamicRepository.getInstance().giveEnergy(planetId.toLong())
        module.handleResult(result) { data ->
            val gv = data as GiveEnData
            val map = Arguments.createMap()
            map.putInt("energTotal", gv.energTotal)
            map.putInt("giveEnergy", gv.giveEnergy)
            promise.resolve(map)
        }
    }
}
