/*
 * Turns a moment result for a set of label ids into a promise map and advances the label paging
 * state kept on HomeNetModule. That state is the id pool, page number and last time, which the
 * label page handler fills and this handler drains. The result arrives as Any and is cast to
 * MomentData.
 */
package com.alreza.world.module.network

import com.alreza.world.data.HomeItemData
import com.alreza.world.data.MomentData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

/** 处理标签动态刷新结果 */
internal class HomeNetModuleGetMomentLabelPageDataByIdsResultHandler(
    private val homeNet: HomeNetModule,
    private val idList: List<Long>,
    private val promise: Promise,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val momentData = it as MomentData
        val map = Arguments.createMap()
        with(homeNet) {
            // A null or empty moment list is serialized as an empty list, so the map still carries
            // a momentList string.
            if (momentData.momentList.isNullOrEmpty()) {
                map.putString("momentList", toJsonList(arrayListOf<HomeItemData>()))
            } else {
                map.putString("momentList", toJsonList(momentData.momentList))
            }
            // Drops the ids just answered. When the pool is empty the page number moves on, for
            // example from 3 to 4, while page 10 wraps back to 1 with lastTime cleared.
            momentLabelIdData.removeAll(idList)
            if (momentLabelIdData.size == 0) {
                if (momentLabelPageNum == 10) {
                    momentLabelPageNum = 1
                    lastTimeMomentLabel = 0
                    momentLabelIdData.clear()
                } else {
                    momentLabelPageNum += 1
                }
            }
            // A renew flag of 1 resets paging whatever the steps above decided.
            if (momentData.renew == 1) {
                momentLabelPageNum = 1
                lastTimeMomentLabel = 0
                momentLabelIdData.clear()
            }
            this@HomeNetModuleGetMomentLabelPageDataByIdsResultHandler.promise.resolve(map)
        }
    }
}
