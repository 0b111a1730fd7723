/*
 * Loads a news-list page using the module's stored lastTimeNewspaper and resolves the promise with
 * head and news lists as JSON strings; page 1 stores the response's sysTime there for later pages.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/**
 * 获取新闻列表
 */
internal class CircleNetModuleGetNewspaperListClosure(
    private val pageNum: Int,
    private val module: CircleNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.instance.getNewspaperList(pageNum, module.lastTimeNewspaper)
        module.handleResult(result) { data ->
            val map = Arguments.createMap().apply {
                putString(
                    "headList",
                    module.toJsonList(data.headList)
                )
                putString(
                    "newsList",
                    module.toJsonList(data.newsList)
                )
            }
            if (pageNum == 1) {
                // Stored before resolve, so a page 2 request sent once JS receives page 1 already
                // uses the new time.
                module.lastTimeNewspaper = data.sysTime
            }
            promise.resolve(map)
        }
    }
}
