/*
 * Sends a gift exchange for one ugId and resolves the React promise with the new energy total and
 * the contact fields from the reply.
 */
package com.alreza.world.module.network

import com.alreza.world.data.ExchangeGiftData
import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleExchangeGiftClosure(
	private val ugId: Double,
	private val module: DynamicNetModule,
	private val promise: Promise,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val result = DynamicRepository.instance.exchangeGift(ugId)
		module.handleResult(result) {
			// Unlike the paged loaders, this changes no state on the module.
			it as ExchangeGiftData
			val map = Arguments.createMap()
			// The total is widened to Double because putDouble is the map's only numeric setter
			// used here.
			map.putDouble("energyTotal", it.energyTotal.toDouble())
			map.putString("contact", it.contact)
			map.putString("contactText", it.contactText)
			promise.resolve(map)
		}
	}
}
