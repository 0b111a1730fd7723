/*
 * Handles a moments batch for the like feed. It resolves "likeList" from the moments, or from an
 * empty list if none arrived, then strikes the fetched ids from likeIdData and updates the page
 * counter, saving any unused ids under "interestPageId".
 */
package com.alreza.world.module.network

import com.alreza.world.data.MomentData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

class HomeNetModuleGetLikePageDataByIdsResultHandler(
    private val module: HomeNetModule,
    private val idList: List<Long>,
    private val promise: Promise,
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        val resp = data as MomentData
        val map = Arguments.createMap()
        if (resp.momentList.isNullOrEmpty()) {
            map.putString("likeList", module.toJsonList(java.util.ArrayList()))
        } else {
            map.putString("likeList", module.toJsonList(resp.momentList))
        }
        module.likeIdData.removeAll(idList)
        // Used-up ids advance the page (page 2 becomes 3). Page 10 wraps to 1, clearing the time
        // and ids.
        if (module.likeIdData.isEmpty()) {
            if (module.likePageNum == 10) {
                module.likePageNum = 1
                module.lastTimeLike = 0
                module.likeIdData.clear()
            } else {
                module.likePageNum++
            }
        } else {
            module.saveIdsData("interestPageId", module.likeIdData)
        }
        // Placed after the paging step so renew 1 always wins, saving empty ids and time 0.
        if (resp.renew == 1) {
            module.likePageNum = 1
            module.lastTimeLike = 0
            module.likeIdData.clear()
            module.saveIdsData("interestPageId", java.util.ArrayList())
            module.saveTimeData("interestPageIdTime", module.lastTimeLike)
        }
        promise.resolve(map)
    }
}
