/*
 * Turns a zone list result into a bridge map for the JavaScript side, storing the returned lastId
 * on homeNet as the cursor for the next page before resolving the promise.
 */
package com.alreza.world.module.network

import com.alreza.world.data.MyZoneData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

/** 处理我的空间结果 */
internal class MyZoneResultHandler(
    private val promise: Promise,
    private val homeNet: HomeNetModule,
    private val pageNum: Int,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val myZoneData = it as MyZoneData
        val map = Arguments.createMap()
        with(homeNet) {
            zoneLastId = myZoneData.lastId
            map.putString("zoneList", toJsonList(myZoneData.followList))
            // Only the first page carries followNum; later pages leave that key out of the map.
            if (pageNum == 1) {
                map.putInt("followNum", myZoneData.followNum)
            }
            map.putBoolean("existNextPage", myZoneData.existNextPage == 1)
            this@MyZoneResultHandler.promise.resolve(map)
        }
    }
}
