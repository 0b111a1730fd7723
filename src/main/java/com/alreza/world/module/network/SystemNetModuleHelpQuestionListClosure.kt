/*
 * Coroutine body that fetches one page of help-center questions from SystemRepository. Through the
 * module's handleResult, it resolves the promise with the list as a JSON string, plus the image
 * URL and link when pageNum is 1.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.SystemRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

import kotlinx.coroutines.CoroutineScope

/** 帮助中心问题列表 */
class SystemNetModuleHelpQuestionListClosure(
    private val pageNum: Int,
    private val module: SystemNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = SystemRepository.getInstance().helpQuestionList(pageNum)
        // The promise is resolved only inside this lambda, so it is settled here only if
        // handleResult invokes it.
        module.handleResult(result) { data ->
            val map = Arguments.createMap()
            map.putString("helpQuestionList", module.toJsonList(data.helpQuestionList))
            // 仅第一页返回图片信息
            if (pageNum == 1) {
                map.putString("imgUrl", data.imgUrl)
                map.putString("imgLink", data.imgLink)
            }
            promise.resolve(map)
        }
    }
}
