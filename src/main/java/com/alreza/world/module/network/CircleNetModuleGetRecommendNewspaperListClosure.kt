/*
 * Same paging scheme as the news list, but for recommendations: each page sends
 * module.lastTimeRecommendNewspaper, page 1 stores the response's sysTime there, and the promise
 * gets the recommend list as a JSON string.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/**
 * 获取推荐新闻列表
 */
internal class CircleNetModuleGetRecommendNewspaperListClosure(
    private val pageNum: Int,
    private val module: CircleNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The stored time is read before page 1 replaces it, so page 1 itself goes out with the
        // previous value.
        val result = CircleRepository.instance.getRecommendNewspaperList(
            pageNum,
            module.lastTimeRecommendNewspaper
        )
        module.handleResult(result) { data ->
            val map = Arguments.createMap().apply {
                putString(
                    "recommendList",
                    module.toJsonList(data.recommendList)
                )
            }
            if (pageNum == 1) {
                module.lastTimeRecommendNewspaper = data.sysTime
            }
            promise.resolve(map)
        }
    }
}
