/*
 * Fetches one page of recommendations from HomeRepository inside a coroutine and resolves the
 * React Native promise with a map holding the list as a JSON string and a next-page flag. The
 * module's recomLastId is sent with the request and then replaced by the response's lastId, so
 * calls made one after another share that cursor through the module.
 */
package com.alreza.world.module.network

import com.alreza.world.data.RecommendListData
import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import kotlinx.coroutines.CoroutineScope

internal class HomeNetModuleGetRecommendClosure(
    private val pageNum: Int,
    private val searchType: Int,
    private val objId: Int,
    private val module: HomeNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val recommend = HomeRepository.instance.getRecommend(pageNum,searchType,objId.toLong(), module.recomLastId)
        module.handleResult(recommend) {
            (it as RecommendListData).also {recommend->
                val params: WritableMap = Arguments.createMap()
                module.recomLastId = recommend.lastId
                params.putString("recommendList", module.toJsonList(recommend.recommendList))
                // Only a value of exactly 1 becomes true; 0 or any other number becomes false.
                params.putBoolean("existNextPage", recommend.existNextPage == 1)
                promise.resolve(params)
            }
        }
    }
}
