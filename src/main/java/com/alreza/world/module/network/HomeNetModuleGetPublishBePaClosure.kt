/*
 * Requests a page of published subjects filtered by queryTitle, passing homeNet.queryNumLocal,
 * which PublishBePaResultHandler overwrites from each result, so the next request carries the
 * value the last response returned.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/** 加载发布主题分页列表 */
internal class HomeNetModuleGetPublishBePaClosure(
    private val pageNum: Int,
    private val homeNet: HomeNetModule,
    private val queryTitle: String,
    private val promise: Promise,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val publishBeList = HomeRepository.getInstance().getPublishBePa(pageNum, homeNet.queryNumLocal, queryTitle)
        homeNet.handleResult(publishBeList, PublishBePaResultHandler(promise, homeNet))
    }
}
