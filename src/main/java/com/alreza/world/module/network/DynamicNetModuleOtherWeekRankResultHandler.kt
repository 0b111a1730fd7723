/*
 * Casts loaded data to OtherWeekEnData, copies its rank fields into a bridge map and resolves the
 * promise with that map.
 */
package com.alreza.world.module.network

import com.alreza.world.data.OtherWeekEnData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

internal class DynamicNetModuleOtherWeekRankResultHandler(
    private val module: DynamicNetModule,
    private val promise: Promise
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        // Any other data type throws ClassCastException here, before the promise is resolved.
        val owd = data as OtherWeekEnData
        val map = Arguments.createMap()
        map.putInt("myRank", owd.myRank)
        map.putInt("myNum", owd.myNum)
        map.putString("randDate", owd.rankDate)
        map.putString("rankList", module.toJsonList(owd.rankList))
        promise.resolve(map)
    }
}
