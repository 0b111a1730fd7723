/*
 * Coroutine body that saves a topic from a React Native map through the circle repository, then
 * resolves the JS promise with a new map holding only the returned subjectId.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleSaveTopicClosure(
    private val readableMap: ReadableMap,
    private val module: CircleNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.instance.saveTopic(readableMap)
        module.handleResult(result) {
            val data = Arguments.createMap()
            data.putDouble("subjectId", it.subjectId.toDouble())
            promise.resolve(data)
        }
    }
}
