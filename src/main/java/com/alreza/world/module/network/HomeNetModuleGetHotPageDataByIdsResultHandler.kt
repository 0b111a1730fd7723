/*
 * Same flow as the friends by-ids reply, applied to the hot feed's state. Moments become "hotList"
 * and the fetched ids leave hotIdData, with the remainder saved under "worldPageId".
 */
package com.alreza.world.module.network

import com.alreza.world.data.MomentData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

class HomeNetModuleGetHotPageDataByIdsResultHandler(
    private val module: HomeNetModule,
    private val idList: List<Long>,
    private val promise: Promise,
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        val resp = data as MomentData
        val map = Arguments.createMap()
        if (resp.momentList.isNullOrEmpty()) {
            map.putString("hotList", module.toJsonList(java.util.ArrayList()))
        } else {
            map.putString("hotList", module.toJsonList(resp.momentList))
        }
        module.hotIdData.removeAll(idList)
        // An empty pending set steps the page, so page 7 becomes 8, while page 10 resets page,
        // time and ids instead.
        if (module.hotIdData.isEmpty()) {
            if (module.hotPageNum == 10) {
                module.hotPageNum = 1
                module.lastTimeHot = 0
                module.hotIdData.clear()
            } else {
                module.hotPageNum++
            }
        } else {
            module.saveIdsData("worldPageId", module.hotIdData)
        }
        // Because this comes last, renew 1 beats the paging step and persists an empty id list and
        // time 0.
        if (resp.renew == 1) {
            module.hotPageNum = 1
            module.lastTimeHot = 0
            module.hotIdData.clear()
            module.saveIdsData("worldPageId", java.util.ArrayList())
            module.saveTimeData("worldPageIdTime", module.lastTimeHot)
        }
        promise.resolve(map)
    }
}
