/*
 * Loads one page of applications for a planet and resolves the promise with applyList as JSON and
 * an existNext flag.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleWorldApplyClosure(
    private val planetId: Double,
    private val pageNum: Int,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // React Native numbers arrive as Double, so the planet id is truncated to Long;
        // module.applyWId is the cursor left by the previous page.
        val result = DynamicRepository.instance.worldApply(planetId.toLong(), pageNum, module.applyWId)
        module.handleResult(result, { data ->
            val map = Arguments.createMap()
            module.applyWId = data.lastId
            map.putBoolean("existNext",data.existNextPage == 1)
            map.putString("applyList",module.toJsonList(data.applyList))
            promise.resolve(map)
        }
        )
    }
}
