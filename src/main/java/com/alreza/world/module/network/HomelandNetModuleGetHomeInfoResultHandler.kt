/*
 * Turns a HomeInfoData success value into a bridge map and resolves the promise with it. Each
 * nested object and list is serialized to a JSON string through the module's helpers. Scalar
 * fields go into the map directly as numbers or strings.
 */
package com.alreza.world.module.network

import com.alreza.world.data.HomeInfoData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap

internal class HomelandNetModuleGetHomeInfoResultHandler(
    private val promise: Promise,
    private val module: HomelandNetModule
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val result = it as HomeInfoData
        val map: WritableMap = Arguments.createMap()

        map.putString("homeInfo", module.toJsonObject(result.homeInfo))
        map.putString("userList", module.toJsonList(result.userList))
        map.putString("videoList", module.toJsonList(result.videoList))
        // A missing join message is stored as an empty string instead of leaving the key out, so
        // homeJoinMsg is always present in the map.
        if (result.homeJoinMsg != null) {
            map.putString("homeJoinMsg", module.toJsonObject(result.homeJoinMsg!!))
        } else {
            map.putString("homeJoinMsg", "")
        }
        // careVal is converted to Double because the map's numeric setters take int or double.
        map.putDouble("careVal", result.careVal.toDouble())
        map.putString("careRankNum", result.careRankNum)
        map.putInt("existHourLove", result.existHourLove)
        map.putInt("accessTag", result.accessTag)
        map.putString("defaultBgImg", module.toJsonList(result.defaultBgImg))

        promise.resolve(map)
    }
}
