/*
 * Runs as a coroutine body that sends one member operation for a home, given a list of member IDs
 * and an operation type. It resolves the promise with true when handleResult runs its callback.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomelandRepository
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import kotlinx.coroutines.CoroutineScope

/**
 * 协程体，用于异步操作成员
 */
internal class HomelandNetModuleMemberOperateClosure(
    private val homeId: Double,
    private val removeIdList: ReadableArray,
    private val type: Int,
    private val module: HomelandNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 将ReadableArray转换为ArrayList
        val arrayList = removeIdList.toArrayList()
        // type is forwarded unchanged, while homeId is truncated from Double to Long.
        val result = HomelandRepository.getInstance().memberOperate(
            homeId.toLong(),
            arrayList,
            type
        )
        module.handleResult(result) {
            promise.resolve(true)
        }
    }
}
