/*
 * Turns a label page result into a promise map of moments as JSON. It also fills the id pool on
 * HomeNetModule that the by-ids handler later drains, and records the lastTime and label id for
 * later calls.
 */
package com.alreza.world.module.network

import com.alreza.world.data.MomentLabelData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

/** 处理标签动态分页结果 */
internal class HomeNetModuleGetMomentLabelPageDataResultHandler(
    private val homeNet: HomeNetModule,
    private val labelId: Int,
    private val promise: Promise,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val momentLabelData = it as MomentLabelData
        val map = Arguments.createMap()
        with(homeNet) {
            map.putString("momentList", toJsonList(momentLabelData.momentList))
            // Only page 1 sets lastTime, so later pages keep the first page's value.
            if (momentLabelPageNum == 1) {
                lastTimeMomentLabel = momentLabelData.lastTime
            }
            // A missing or empty id list resets paging to page 1 with no pending ids. Otherwise
            // the ids are queued for later by-ids requests.
            if (momentLabelData.momentIdList.isNullOrEmpty()) {
                momentLabelPageNum = 1
                lastTimeMomentLabel = 0
                momentLabelIdData.clear()
            } else {
                momentLabelIdData.addAll(momentLabelData.momentIdList)
            }
            this@HomeNetModuleGetMomentLabelPageDataResultHandler.homeNet.momentLabelId = labelId
        }
        promise.resolve(map)
    }
}
