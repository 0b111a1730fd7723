/*
 * Requests recommended homes for a list of ids, writes the result into a map the caller supplies,
 * and updates module.recomIdData, a collection that persists across calls, according to the page
 * number before resolving the promise.
 */
package com.alreza.world.module.network

import com.alreza.world.data.RecomHomeData
import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import kotlinx.coroutines.CoroutineScope

internal class HomelandNetModuleGetRecomHomeClosure(
    private val idList: List<Long>,
    private val module: HomelandNetModule,
    private val params: WritableMap,
    private val pageNum: Int,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = HomelandRepository.getInstance().getRecomHome(idList)
        module.handleResult(result) { data: RecomHomeData ->
            params.putString("homeRecommendList", module.toJsonList(data.homeRecommendList))
            // First page remembers all recommended ids, later pages drop the ids just requested
            when (pageNum) {
                1 -> module.recomIdData.addAll(data.homeIds)
                else -> module.recomIdData.removeAll(idList.toSet())
            }
            promise.resolve(params)
        }
    }
}
