/*
 * Requests a page of the newest list using homeNet.newestLastId as the cursor;
 * NewestListResultHandler updates that field, so a page request relies on the prior page's result
 * having been handled.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/** 加载最新列表 */
internal class HomeNetModuleGetNewestListClosure(
    private val pageNum: Int,
    private val homeNet: HomeNetModule,
    private val promise: Promise,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newestList = HomeRepository.getInstance().getNewestList(pageNum, homeNet.newestLastId)
        homeNet.handleResult(newestList, NewestListResultHandler(promise, homeNet))
    }
}
