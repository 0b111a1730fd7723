/*
 * Coroutine body for one page of moment search: it passes the module's stored lastMomentId cursor
 * to the repository, writes the returned cursor back onto the module for the next page, and
 * resolves the JS promise with the lists serialized as JSON strings.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleSearchMomentClosure(
    private val pageNum: Int,
    private val module: CircleNetModule,
    private val text: String,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = CircleRepository.instance.searchMoment(pageNum, module.lastMomentId, text)
        module.handleResult(result) {
            val data = Arguments.createMap()
            // The cursor is stored on the shared module, so a request for the next page should
            // start only after this one finishes, or it sends the older id.
            module.lastMomentId = it.currentLastId
            // Subject and user matches go out only on page 1, so for page 2 onward the JS side has
            // to keep the lists it got from the first page.
            if (pageNum == 1) {
                data.putString("subjectList", module.toJsonList(it.subjectList))
                data.putString("userList", module.toJsonList(it.userList))
            }
            data.putString("momentList", module.toJsonList(it.momentList))
            // The repository reports the flag as an int, and only 1 becomes true.
            data.putBoolean("existNextPage", it.existNextPage == 1)
            promise.resolve(data)
        }
    }
}
