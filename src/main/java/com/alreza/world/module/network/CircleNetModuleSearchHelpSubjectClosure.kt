/*
 * Pages through type-1 subjects matching the text, like the help search, sharing the module's
 * lastHelpId cursor with it.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class CircleNetModuleSearchHelpSubjectClosure(
    private val pageNum: Int,
    private val module: CircleNetModule,
    private val text: String,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // subject type 1 = help posts
        val result = CircleRepository.instance.searchSubject(pageNum, module.lastHelpId, text, 1)
        module.handleResult(result) {
            val data = Arguments.createMap()
            // Advancing the cursor here makes the next call resume after this page's last id.
            module.lastHelpId = it.currentLastId
            data.putString("helpList", module.toJsonList(it.subjectList))
            // Only an integer 1 counts as a next page; any other value gives false.
            data.putBoolean("existNextPage", it.existNextPage == 1)
            promise.resolve(data)
        }
    }
}
