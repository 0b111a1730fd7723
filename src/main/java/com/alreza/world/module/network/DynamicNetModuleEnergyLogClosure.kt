/*
 * Loads one page of energy records from DynamicRepository, using the module's stored lastIdEnergy,
 * and passes the result to module.handleResult, whose callback resolves the React promise.
 */
package com.alreza.world.module.network

import com.alreza.world.data.EnergyRecordData
import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleEnergyLogClosure(
	private val pageNum: Int,
	private val module: DynamicNetModule,
	private val promise: Promise,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val result = DynamicRepository.instance.energyLog(pageNum, module.lastIdEnergy)
		module.handleResult(result) {
			it as EnergyRecordData
			val map = Arguments.createMap()
			// The new lastId is stored on the module so that the next call sends it along with the
			// next page number.
			module.lastIdEnergy = it.lastId
			// Only a value of exactly 1 yields true; 0 or 2 both give false.
			map.putBoolean("existNext", it.existNextPage == 1)
			map.putString("logList", module.toJsonList(it.logList))
			promise.resolve(map)
		}
	}
}
