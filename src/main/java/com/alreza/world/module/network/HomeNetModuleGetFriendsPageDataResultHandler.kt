/*
 * Handles a HotData reply for the friends feed: it resolves the promise with the hot list as
 * "friendsList" and queues the returned ids in the module's pending friend ids.
 */
package com.alreza.world.module.network

import com.alreza.world.data.HotData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

class HomeNetModuleGetFriendsPageDataResultHandler(
    private val promise: Promise,
    private val module: HomeNetModule,
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        val resp = data as HotData
        val map = Arguments.createMap()
        map.putString("friendsList", module.toJsonList(resp.hotList))
        // Only on page 1 is the trace time kept and saved.
        if (module.friendPageNum == 1) {
            module.lastTimeFriend = resp.traceTime
            module.saveTimeData("healthPageIdTime", resp.traceTime)
        }
        // With no ids, paging restarts from scratch; otherwise ids are appended in memory, though
        // only this batch is saved.
        if (resp.hotIdList.isNullOrEmpty()) {
            module.friendPageNum = 1
            module.lastTimeFriend = 0
            module.friendIdData.clear()
        } else {
            module.friendIdData.addAll(resp.hotIdList!!)
            module.saveIdsData("healthPageId", resp.hotIdList!!)
        }
        promise.resolve(map)
    }
}
