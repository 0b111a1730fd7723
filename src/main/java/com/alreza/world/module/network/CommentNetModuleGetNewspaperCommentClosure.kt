/*
 * Loads one page of newspaper comments in a coroutine and resolves the promise with the list
 * serialized as JSON, saving the first page's leading comment id on the shared module for later
 * requests.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CommentRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

/**
 * 获取报纸评论列表
 */
internal class CommentNetModuleGetNewspaperCommentClosure(
    private val newsId: Double,
    private val pageNum: Int,
    private val module: CommentNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = CommentRepository.getInstance()
            .getNewspaperComment(newsId.toLong(), pageNum, module.lastTimeNewsComment, module.firstNewsCommentId)
        module.handleResult(result) { value ->
            val writableMap = Arguments.createMap()
            // The list goes to JavaScript as one JSON string under commentList, not as a native
            // array.
            writableMap.putString("commentList", module.toJsonList(value.commentList))
            // Remember the newest comment of the first page for later paging
            if (pageNum == 1 && value.commentList.isNotEmpty()) {
                // Later pages leave this id unchanged.
                module.firstNewsCommentId = value.commentList[0].commentId
            }
            promise.resolve(writableMap)
        }
    }
}
