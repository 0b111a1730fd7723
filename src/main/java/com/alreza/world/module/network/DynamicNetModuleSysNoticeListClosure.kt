/*
 * Loads one page of system notices through DynamicRepository as a suspend lambda and resolves the
 * React Native promise with a map whose sysNoticeList entry is a JSON string.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleSysNoticeListClosure(
    private val pageNum: Int,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = DynamicRepository.instance.sysNoticeList(pageNum, module.lastTime)
        module.handleResult(result, { data ->
            val map = Arguments.createMap()
            map.putString("sysNoticeList",module.toJsonList(data.sysNoticeList))
            // Only a non-empty first page moves the paging time mark
            if(pageNum == 1 && data.sysNoticeList.isNotEmpty()) {
                // Later pages are queried with this server time, so they stay anchored to the
                // first page's snapshot.
                module.lastTime = data.sysTime
            }
            promise.resolve(map)
        })
    }
}
