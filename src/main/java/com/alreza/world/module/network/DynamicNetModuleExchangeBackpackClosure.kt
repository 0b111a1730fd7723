/*
 * Loads one page of exchange entries from DynamicRepository, using the module's stored
 * lastIdExchange, and passes the result to module.handleResult, whose callback resolves the React
 * promise.
 */
package com.alreza.world.module.network

import com.alreza.world.data.ExchangeData
import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleExchangeBackpackClosure(
	private val pageNum: Int,
	private val module: DynamicNetModule,
	private val promise: Promise,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val result = DynamicRepository.instance.exchangeBackpack(pageNum, module.lastIdExchange)
		module.handleResult(result) {
			it as ExchangeData
			val map = Arguments.createMap()
			// This cursor is separate from lastIdEnergy, so paging through exchanges and paging
			// through energy records do not affect each other.
			module.lastIdExchange = it.lastId
			map.putBoolean("existNext", it.existNextPage == 1)
			// The list reaches JavaScript as one JSON string, so the script side must parse it.
			map.putString("exchangeList", module.toJsonList(it.exchangeList))
			promise.resolve(map)
		}
	}
}
