/*
 * Handles a HotData reply for the like feed. The hot list resolves as "likeList", and the returned
 * ids are added to likeIdData for later by-ids fetches.
 */
package com.alreza.world.module.network

import com.alreza.world.data.HotData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

class HomeNetModuleGetLikePageDataResultHandler(
    private val promise: Promise,
    private val module: HomeNetModule,

    ) : (Any) -> Unit {
    override fun invoke(data: Any) {
        val resp = data as HotData
        val map = Arguments.createMap()
        map.putString("likeList", module.toJsonList(resp.hotList))
        // The trace time is recorded and saved only on page 1.
        if (module.likePageNum == 1) {
            module.lastTimeLike = resp.traceTime
            module.saveTimeData("interestPageIdTime", resp.traceTime)
        }
        // No ids resets paging; otherwise ids accumulate in memory, but just this batch is
        // persisted.
        if (resp.hotIdList.isNullOrEmpty()) {
            module.likePageNum = 1
            module.lastTimeLike = 0
            module.likeIdData.clear()
        } else {
            module.likeIdData.addAll(resp.hotIdList!!)
            module.saveIdsData("interestPageId", resp.hotIdList!!)
        }
        promise.resolve(map)
    }
}
