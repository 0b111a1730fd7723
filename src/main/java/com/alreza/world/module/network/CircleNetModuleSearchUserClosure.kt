/*
 * Runs a paged user search in a coroutine: it sends the page number, the cursor stored on
 * CircleNetModule and the query text to CircleRepository, then resolves the JavaScript promise
 * with a map. Each call reads lastUserId from the shared module and overwrites it, so searches
 * need to run one after another.
 */
package com.alreza.world.module.network

import com.alreza.world.data.SearchData
import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleSearchUserClosure(
    private val pageNum: Int,
    private val module: CircleNetModule,
    private val text: String,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.getInstance().searchUser(pageNum, module.lastUserId, text)
        module.handleResult(result) { data ->
            val searchData = data as SearchData
            val writableMap = Arguments.createMap()
            // 保存下一次搜索需要的参数
            module.lastUserId = searchData.currentLastId
            writableMap.putString("userList", module.toJsonList(searchData.userList))
            // Only the value 1 counts as a next page; 0 or any other number gives false.
            writableMap.putBoolean("existNextPage", searchData.existNextPage == 1)
            promise.resolve(writableMap)
        }
    }
}
