/*
 * Starts a hot-feed round from a HotData reply: the hot list resolves as "hotList" and the
 * returned ids join hotIdData for later by-ids fetches.
 */
package com.alreza.world.module.network

import com.alreza.world.data.HotData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

class HomeNetModuleGetHotPageDataResultHandler(
    private val promise: Promise,
    private val module: HomeNetModule,
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        val resp = data as HotData
        val map = Arguments.createMap()
        map.putString("hotList", module.toJsonList(resp.hotList))
        // The trace time is taken only while on page 1.
        if (module.hotPageNum == 1) {
            module.lastTimeHot = resp.traceTime
            module.saveTimeData("worldPageIdTime", resp.traceTime)
        }
        // An empty or null id list restarts paging; otherwise only this batch goes to
        // "worldPageId".
        if (resp.hotIdList.isNullOrEmpty()) {
            module.hotPageNum = 1
            module.lastTimeHot = 0
            module.hotIdData.clear()
        } else {
            module.hotIdData.addAll(resp.hotIdList!!)
            module.saveIdsData("worldPageId", resp.hotIdList!!)
        }
        promise.resolve(map)
    }
}
