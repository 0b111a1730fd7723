/*
 * Turns a loaded CommentData page into a React Native map that resolves the promise, and saves the
 * page's last id on the module.
 */
package com.alreza.world.module.network

import com.alreza.world.data.CommentData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

/**
 * 朋友圈评论列表结果处理，记录下一页用的起始记录id
 */
internal class CommentNetModuleGetCommentResultHandler(private val promise: Promise, private val module: CommentNetModule) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val commentPage = it as CommentData
        val commentMap = Arguments.createMap()
        module.firstCommentId = commentPage.lastId
        commentMap.putString("commentList", module.toJsonList(commentPage.commentList))
        // existNextPage is compared as a number, and only 1 counts as true, so 0 or any other
        // value reports no next page.
        commentMap.putBoolean("existNextPage", commentPage.existNextPage == 1)
        promise.resolve(commentMap)
    }
}
