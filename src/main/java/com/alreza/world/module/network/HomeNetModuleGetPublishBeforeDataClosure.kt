/*
 * A suspend function object that, when invoked, fetches publish-before data for the given
 * coordinates from the shared HomeRepository instance and passes it to the module's handleResult.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class HomeNetModuleGetPublishBeforeDataClosure(
    private val lng: String,
    private val lat: String,
    private val module: HomeNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val publishBefore = HomeRepository.instance.getPublishBefore(lng, lat)
        // A new result handler is built around this call's promise, so each request gets its own.
        module.handleResult(publishBefore, HomeNetModuleGetPublishBeforeDataResultHandler(promise, module))
    }
}
