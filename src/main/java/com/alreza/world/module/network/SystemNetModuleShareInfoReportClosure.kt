/*
 * Coroutine body that reports a share of objId with shareType to SystemRepository. Through the
 * module's handleResult, it resolves the promise with the returned share id and share code.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.SystemRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

import kotlinx.coroutines.CoroutineScope

/** 提交分享信息，获取分享id和分享码 */
class SystemNetModuleShareInfoReportClosure(
    private val shareType: Int,
    private val objId: Double,
    private val module: SystemNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toLong drops any fraction, so 42.9 becomes 42.
        val result = SystemRepository.getInstance().shareReport(shareType, objId.toLong())
        module.handleResult(result) { data ->
            val map = Arguments.createMap()
            // WritableMap has no long setter, so the id is widened to Double.
            map.putDouble("shareId", data.shareId.toDouble())
            map.putString("shareCode", data.shareCode)
            promise.resolve(map)
        }
    }
}
