/*
 * Loads one page of a moment's comments in a coroutine, anchored on the module's firstCommentId,
 * and passes the result to a handler that settles the promise.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CommentRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/**
 * 获取评论列表
 */
internal class CommentNetModuleGetCommentClosure(
    private val momentId: Double,
    private val pageNum: Int,
    private val module: CommentNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // toLong drops any fraction, so 42.0 becomes 42.
        val result = CommentRepository.getInstance()
            .getCommentList(momentId.toLong(), pageNum, module.firstCommentId)
        module.handleResult(result, CommentNetModuleGetCommentResultHandler(promise, module))
    }
}
