/*
 * Fetches one page of help entries from the circle repository inside a coroutine and resolves a
 * React Native promise with a map of JSON strings. The repository result goes to the module's
 * handleResult along with a block that takes HelpData, serializes its lists through
 * module.toJsonList and resolves the promise.
 */
package com.alreza.world.module.network

import com.alreza.world.data.HelpData
import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleGetHelpListClosure(
    private val pageNum: Int,
    private val module: CircleNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.getInstance().getHelpList(pageNum)
        module.handleResult(result) { data: HelpData ->
            val resultData = Arguments.createMap()
            // the user's own help list is only sent with the first page
            if (pageNum == 1) {
                resultData.putString("myHelpList", module.toJsonList(data.myHelpList))
            }
            resultData.putString("helpList", module.toJsonList(data.helpList))
            // On pages after the first, the map holds only helpList, so a caller reading
            // myHelpList there finds the key absent.
            promise.resolve(resultData)
        }
    }
}
