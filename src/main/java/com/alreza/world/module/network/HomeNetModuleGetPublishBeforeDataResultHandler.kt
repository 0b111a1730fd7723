/*
 * Receives pre-publish data, keeps its queryNum on HomeNetModule, and resolves the promise with
 * location, weather, and the subject and label lists as JSON strings.
 */
package com.alreza.world.module.network

import com.alreza.world.data.PublishBeforeData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

/** 处理发布前数据结果 */
internal class HomeNetModuleGetPublishBeforeDataResultHandler(
    private val promise: Promise,
    private val homeNet: HomeNetModule,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // A result of any other type throws here, before the promise is resolved.
        val publishBeforeData = it as PublishBeforeData
        val map = Arguments.createMap()
        with(homeNet) {
            // queryNum is stored on the module only and is not added to the map.
            queryNumLocal = publishBeforeData.queryNum
            map.putString("adCode", publishBeforeData.adCode)
            map.putString("cityName", publishBeforeData.cityName)
            map.putString("weather", publishBeforeData.weather)
            map.putString("subjectList", toJsonList(publishBeforeData.subjectList))
            map.putString("labelList", toJsonList(publishBeforeData.labelList))
            this@HomeNetModuleGetPublishBeforeDataResultHandler.promise.resolve(map)
        }
    }
}
