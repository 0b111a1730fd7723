/*
 * Fetches a news item's detail by id and, inside module.handleResult's block, resolves the promise
 * with a map holding the detail serialized to a JSON string.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/**
 * 获取新闻详情
 */
internal class CircleNetModuleGetNewspaperDetailClosure(
    private val newsId: Double,
    private val module: CircleNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Double to Long conversion truncates toward zero, so an id of 12.9 is requested as 12.
        val result = CircleRepository.instance.getNewspaperDetail(newsId.toLong())
        module.handleResult(result) { detailData ->
            val map = Arguments.createMap().apply {
                putString(
                    "detailData",
                    module.toJsonObject(detailData)
                )
            }
            promise.resolve(map)
        }
    }
}
