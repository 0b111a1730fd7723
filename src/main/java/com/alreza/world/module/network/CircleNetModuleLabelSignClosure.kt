/*
 * Signs in to a label by id and, inside module.handleResult's block, resolves the promise with
 * true, so no response data reaches JS; invoke ignores its scope argument.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/**
 * 标签签到
 */
internal class CircleNetModuleLabelSignClosure(
    private val labelId: Int,
    private val module: CircleNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.instance.labelSign(labelId)
        module.handleResult(result) {
            promise.resolve(true)
        }
    }
}
