/*
 * Runs as a suspend block that takes a coroutine scope, fetching one page of members from
 * DynamicRepository. It passes the result to the module's handleResult with a block that builds a
 * bridge map and resolves the promise.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

// Loads one page of planet members and resolves the promise with it; the totals are only sent for the first page.
internal class DynamicNetModuleWorldMemberClosure(
    private val planetId: Double,
    private val pageNum: Int,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // toLong truncates the Double id from the bridge, so 12.0 becomes 12.
        val result = DynamicRepository.instance.worldMember(planetId.toLong(), pageNum)
        module.handleResult(result) { worldMemData ->
            val resultMap = Arguments.createMap()
            if (pageNum == 1) {
                resultMap.putInt("userTotal", worldMemData.userTotal)
                resultMap.putInt("maxTotal", worldMemData.maxTotal)
            }
            // Only the value 1 becomes true, so 0 or 2 both report no next page.
            resultMap.putBoolean("existNext", worldMemData.existNextPage == 1)
            resultMap.putString("userList", module.toJsonList(worldMemData.userList))
            promise.resolve(resultMap)
        }
    }
}
