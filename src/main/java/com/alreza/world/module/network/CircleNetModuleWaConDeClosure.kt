/*
 * Fetches an article by id through CircleRepository.waConDe in a coroutine and resolves the
 * JavaScript promise with the article info as JSON text plus its comment count.
 */
package com.alreza.world.module.network

import com.alreza.world.data.WaConDeData
import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleWaConDeClosure(
    private val articleId: Double,
    private val module: CircleNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.getInstance().waConDe(articleId.toLong())
        module.handleResult(result) { data ->
            val waConDeData = data as WaConDeData
            val writableMap = Arguments.createMap()
            writableMap.putString("articleInfo", module.toJsonObject(waConDeData.articleInfo))
            // The count is sent as a double.
            writableMap.putDouble("commentNum", waConDeData.commentNum.toDouble())
            promise.resolve(writableMap)
        }
    }
}
