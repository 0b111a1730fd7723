/*
 * Suspend function that loads more comments for one message and passes the repository result to
 * the module's handleResult with a comment-list handler holding the promise.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class DynamicNetModuleCommentMoreListClosure(
	private val msgId: Double,
	private val dynamicType: Int,
	private val module: DynamicNetModule,
	private val promise: Promise,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// toLong drops any fraction, so 12.7 becomes 12.
		val result = DynamicRepository.instance.commentMoreList(msgId.toLong(), dynamicType)
		module.handleResult(result, DynamicNetModuleCommentMoreListResultHandler(module, promise))
	}
}
