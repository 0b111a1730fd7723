/*
 * Deletes one newspaper comment or reply by its id inside a coroutine, then hands the repository
 * result to the module, which decides whether the React Native promise resolves.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CommentRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/**
 * 删除报纸的评论/回复
 */
internal class CommentNetModuleNewspaperCommentDeleteClosure(
    private val commentId: Double,
    private val module: CommentNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = CommentRepository.getInstance().newspaperCommentDelete(commentId)
        // The promise gets true only from this success block; the result's payload never reaches
        // JavaScript.
        module.handleResult(result) {
            promise.resolve(true)
        }
    }
}
