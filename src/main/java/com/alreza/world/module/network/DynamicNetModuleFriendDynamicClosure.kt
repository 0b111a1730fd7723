/*
 * Loads one page of friend updates from DynamicRepository, sending the module's lastTimeFriends,
 * and resolves the React promise with the list as JSON text.
 */
package com.alreza.world.module.network

import com.alreza.world.data.FriendsDynamicData
import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleFriendDynamicClosure(
	private val pageNum: Int,
	private val module: DynamicNetModule,
	private val promise: Promise,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val result = DynamicRepository.instance.friendDynamic(pageNum, module.lastTimeFriends)
		module.handleResult(result) {
			it as FriendsDynamicData
			val map = Arguments.createMap()
			map.putString("friendDynamicList", module.toJsonList(it.friendDynamicList))
			// the first non-empty page fixes the time used to load the following pages
			if (pageNum == 1 && it.friendDynamicList.isNotEmpty())
				module.lastTimeFriends = it.sysTime
			promise.resolve(map)
		}
	}
}
