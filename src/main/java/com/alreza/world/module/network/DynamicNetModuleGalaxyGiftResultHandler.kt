/*
 * Turns a GiftData result into a React Native map and resolves the promise with it.
 */
package com.alreza.world.module.network

import com.alreza.world.data.GiftData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

internal class DynamicNetModuleGalaxyGiftResultHandler(
	private val module: DynamicNetModule,
	private val promise: Promise,
) : (Any) -> Unit {
	override fun invoke(it: Any) {
		it as GiftData
		val map = Arguments.createMap()
		map.putString("galaxyGiftList", module.toJsonList(it.galaxyGiftList))
		// Only 1 means another page; 0 or any other value gives false.
		map.putBoolean("existNext", it.existNextPage == 1)
		promise.resolve(map)
	}
}
