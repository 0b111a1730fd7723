/*
 * Requests a page of the user's zone list using the zoneLastId cursor on homeNet, which
 * MyZoneResultHandler overwrites from each result, so each request builds on the previously
 * handled page.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/** 加载我的空间列表 */
internal class HomeNetModuleGetMyZoneListClosure(
    private val pageNum: Int,
    private val homeNet: HomeNetModule,
    private val promise: Promise,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val myZoneList = HomeRepository.getInstance().getMyZoneList(pageNum, homeNet.zoneLastId)
        homeNet.handleResult(myZoneList, MyZoneResultHandler(promise, homeNet, pageNum))
    }
}
