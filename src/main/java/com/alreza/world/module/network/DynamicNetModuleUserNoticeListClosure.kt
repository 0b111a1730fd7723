/*
 * Loads a page of user notices and resolves the promise with the list as JSON plus an existNext
 * flag; the module's noticeLastId is read as the paging cursor and overwritten from each response.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleUserNoticeListClosure(
    private val pageNum: Int,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = DynamicRepository.instance.userNoticeList(pageNum, module.noticeLastId)
        module.handleResult(result, { data ->
            val map = Arguments.createMap()
            module.noticeLastId = data.lastId
            map.putString("userNoticeList",module.toJsonList(data.userNoticeList))
            // The server reports existNextPage as an integer, and only 1 maps to true.
            map.putBoolean("existNext",data.existNextPage == 1)
            promise.resolve(map)
        })
    }
}
