/*
 * Suspend closure that fetches the like list for a message and dynamic type and resolves the React
 * Native promise with that list serialized as a JSON string.
 */
package com.alreza.world.module.network

import com.alreza.world.data.LikeMoreData
import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleLikeMoreListClosure(
    private val msgId: Double,
    private val dynamicType: Int,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The Double message id from the bridge is narrowed with toLong, so 42.7 becomes 42.
        val result = DynamicRepository.getInstance().likeMoreList(msgId.toLong(), dynamicType)
        module.handleResult(result) { data ->
            val lmd = data as LikeMoreData
            val map = Arguments.createMap()
            // The list reaches JS as a string built by the module's toJsonList, so the JS side
            // must parse it.
            map.putString("likeMoreList", module.toJsonList(lmd.likeMoreList))
            promise.resolve(map)
        }
    }
}
