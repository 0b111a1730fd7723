/*
 * Coroutine body that requests red dot entries for the given keys and resolves the promise with
 * the returned list serialized as a string.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleRedDotListClosure(
    private val keys: String,
    private val module: DynamicNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // keys goes to redDotList as one unchanged String; this class neither splits nor checks
        // it.
        module.handleResult(DynamicRepository.getInstance().redDotList(keys)) { data ->

            promise.resolve(Arguments.createMap().apply {
                putString("reddotList", module.toJsonList(data.reddotList))
            })
        }
    }
}
