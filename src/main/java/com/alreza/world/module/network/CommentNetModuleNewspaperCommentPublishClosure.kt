/*
 * Publishes a newspaper comment from the JavaScript-supplied map in a coroutine and resolves the
 * promise with the created comment as JSON.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.CommentRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import kotlinx.coroutines.CoroutineScope

/**
 * 发表报纸评论
 */
internal class CommentNetModuleNewspaperCommentPublishClosure(
    private val readableMap: ReadableMap,
    private val module: CommentNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The ReadableMap goes to the repository unchanged, so the repository builds the request
        // from it.
        val result = CommentRepository.getInstance().newspaperCommentPublish(readableMap)
        module.handleResult(result) { value ->
            val map = Arguments.createMap()
            map.putString("commentItem", module.toJsonObject(value))
            promise.resolve(map)
        }
    }
}
