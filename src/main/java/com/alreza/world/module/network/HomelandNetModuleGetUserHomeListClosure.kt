/*
 * Runs as a coroutine body that fetches one page of the user's homes from HomelandRepository and
 * resolves the React Native promise with a map built from the result. The map is built only inside
 * the callback that module.handleResult is given, which receives the typed UserHomeListData.
 */
package com.alreza.world.module.network

import com.alreza.world.data.UserHomeListData
import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/**
 * 协程体，用于异步获取用户家园列表
 */
internal class HomelandNetModuleGetUserHomeListClosure(
    private val pageNum: Int,
    private val module: HomelandNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = HomelandRepository.getInstance().getUserHomeList(pageNum)
        module.handleResult(result) { data: UserHomeListData ->
            val respData = Arguments.createMap().apply {
                // 仅第一页返回创建数量和推荐列表
                if (pageNum == 1) {
                    putInt("createHomeCount", data.createHomeCount)
                    putString("homeRecommendList", module.toJsonList(data.homeRecommendList))
                }
                // homeList is put for every page, as a JSON string from module.toJsonList rather
                // than as a native array.
                putString("homeList", module.toJsonList(data.homeList))
            }
            promise.resolve(respData)
        }
    }
}
