/*
 * Serves as a coroutine body that calls the shared HomeRepository's recomTemplate with the page
 * number and the module's temAction, then passes the result to the module with a handler.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class HomeNetModuleRecomTemplateClosure(
    private val pageNum: Int,
    private val module: HomeNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = HomeRepository.instance.recomTemplate(pageNum, module.temAction)
        // The handler gets this call's own promise, so this page request's outcome goes back to
        // its own caller on the React Native side.
        module.handleResult(result, HomeNetModuleRecomTemplateResultHandler(module, promise))
    }
}
