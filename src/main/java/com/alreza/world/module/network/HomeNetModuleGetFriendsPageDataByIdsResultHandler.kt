/*
 * Handles a moments reply for a batch of friend ids. It resolves the promise with those moments as
 * a "friendsList" JSON string, using an empty list when none came back, then removes the batch
 * from the module's pending friend ids and moves the paging state on.
 */
package com.alreza.world.module.network

import com.alreza.world.data.MomentData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

class HomeNetModuleGetFriendsPageDataByIdsResultHandler(
    private val module: HomeNetModule,
    private val idList: List<Long>,
    private val promise: Promise,
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        val resp = data as MomentData
        val map = Arguments.createMap()
        if (resp.momentList.isNullOrEmpty()) {
            map.putString("friendsList", module.toJsonList(java.util.ArrayList()))
        } else {
            map.putString("friendsList", module.toJsonList(resp.momentList))
        }
        module.friendIdData.removeAll(idList)
        // When no pending ids are left the page advances (page 4 becomes 5), but page 10 wraps to
        // 1 with the time cleared; leftover ids are saved instead.
        if (module.friendIdData.isEmpty()) {
            if (module.friendPageNum == 10) {
                module.friendPageNum = 1
                module.lastTimeFriend = 0
                module.friendIdData.clear()
            } else {
                module.friendPageNum++
            }
        } else {
            module.saveIdsData("healthPageId", module.friendIdData)
        }
        // This runs after the paging step, so renew 1 overrides it and also saves empty ids and a
        // zero time.
        if (resp.renew == 1) {
            module.friendPageNum = 1
            module.lastTimeFriend = 0
            module.friendIdData.clear()
            module.saveIdsData("healthPageId", java.util.ArrayList())
            module.saveTimeData("healthPageIdTime", module.lastTimeFriend)
        }
        promise.resolve(map)
    }
}
