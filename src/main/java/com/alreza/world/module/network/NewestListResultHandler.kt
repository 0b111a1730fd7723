/*
 * Turns a newest-list result into a bridge map and resolves the promise, first saving lastId on
 * homeNet so the next newest request continues from it.
 */
package com.alreza.world.module.network

import com.alreza.world.data.NewestData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

/** 处理最新列表结果 */
internal class NewestListResultHandler(
    private val promise: Promise,
    private val homeNet: HomeNetModule,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val newestData = it as NewestData
        val map = Arguments.createMap()
        with(homeNet) {
            newestLastId = newestData.lastId
            map.putString("newList", toJsonList(newestData.newList))
            // Only a flag of exactly 1 means another page exists; 0 or any other value maps to
            // false.
            map.putBoolean("existNextPage", newestData.existNextPage == 1)
            this@NewestListResultHandler.promise.resolve(map)
        }
    }
}
