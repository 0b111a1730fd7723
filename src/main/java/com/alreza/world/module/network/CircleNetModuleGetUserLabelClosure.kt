/*
 * Fetches one page of a user's labels and, through module.handleResult's block, resolves the
 * promise with the label list as a JSON string plus an existNext flag.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/**
 * 获取用户标签
 */
internal class CircleNetModuleGetUserLabelClosure(
    private val pageNum: Int,
    private val userId: Double,
    private val module: CircleNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.instance.getUserLabel(pageNum, userId.toLong())
        module.handleResult(result) { data ->
            val map = Arguments.createMap().apply {
                putString(
                    "labelList",
                    module.toJsonList(data.labelList)
                )
                // Only existNextPage 1 counts as more pages; 0, 2 or any other value gives false.
                putBoolean("existNext", data.existNextPage == 1)
            }
            promise.resolve(map)
        }
    }
}
