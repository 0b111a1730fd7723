/*
 * Turns a published-subject page into a bridge map, stores the returned queryNum on homeNet for
 * the next page request, and resolves the promise with the list and next-page flag.
 */
package com.alreza.world.module.network

import com.alreza.world.data.PublishBeData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

/** 处理发布主题分页结果 */
internal class PublishBePaResultHandler(
    private val promise: Promise,
    private val homeNet: HomeNetModule,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val publishBeData = it as PublishBeData
        val map = Arguments.createMap()
        with(homeNet) {
            queryNumLocal = publishBeData.queryNum
            map.putString("subjectList", toJsonList(publishBeData.subjectList))
            map.putBoolean("existNextPage", publishBeData.existNextPage == 1)
            // Qualified so it resolves this handler's promise rather than any same-named member
            // reachable through the homeNet receiver.
            this@PublishBePaResultHandler.promise.resolve(map)
        }
    }
}
