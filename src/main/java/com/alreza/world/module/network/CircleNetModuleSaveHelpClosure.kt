/*
 * Coroutine body that sends a help record, read from a React Native map, to the circle repository
 * and passes the result to the module, whose callback resolves the JS promise with the value as
 * received.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleSaveHelpClosure(
    private val readableMap: ReadableMap,
    private val module: CircleNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.instance.saveHelp(readableMap)
        module.handleResult(result) {
            promise.resolve(it)
        }
    }
}
