/*
 * Exposes comment operations to React Native under the name CommentApi: fetching, publishing and
 * deleting comments for moments, newspapers and articles. Each bridge method runs its work through
 * mScopeEn with the caller's promise. Paged fetches keep a per-list cursor in module fields. Page
 * 1 resets that cursor and later pages reuse it, so pages must be requested in order on the same
 * module instance.
 */
package com.alreza.world.module.network

import com.alreza.world.activity.BaseModule
import com.alreza.world.net.repository.CommentRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

/**
 * The cursor fields are internal, so the closure objects that receive this module can read and
 * write them.
 */
class CommentNetModule(reactContext: ReactApplicationContext) : BaseModule(reactContext) {

    /**
     * 用于记录要闻评论下一页用的起始记录id
     */
    internal var articleCommentId: Long = 0

    /**
     * 用于记录下一页用的起始记录id
     */
    internal var firstCommentId: Long = 0

    /**
     * 用于记录下一页用的起始记录id
     */
    internal var firstNewsCommentId: Long = 0

    /**
     * 记录时间戳，用于下一页用
     */
    private var lastTimeComment: Long = 0

    /**
     * 记录时间戳，用于下一页用
     */
    internal var lastTimeNewsComment: Long = 0
    override fun getModuleName(): String {
        // JavaScript reaches these methods through this name, so renaming it breaks every caller.
        return "CommentApi"
    }

    /**
     * 获取朋友圈评论
     * @param momentId 朋友圈ID
     * @param pageNum 页码 从1开始
     */
    @ReactMethod
    fun getComment(momentId: Double, pageNum: Int, promise: Promise) {
        //第一页的情况下，才清除记录，重新获取下一页数据
        if (pageNum == 1) {
            // Only page 1 clears the cursor; pages 2 and up keep whatever the previous fetch left,
            // so skipping or repeating a page reuses a stale cursor.
            firstCommentId = 0
        }
        // The closure gets this module and the promise, which lets it reach the internal cursor
        // fields and answer the caller.
        mScopeEn(promise, CommentNetModuleGetCommentClosure(momentId, pageNum, this, promise))
    }

    /**
     * 获取报刊评论
     * @param newsId 报刊ID
     * @param pageNum 页码 从1开始
     */
    @ReactMethod
    fun getNewspaperComment(newsId: Double, pageNum: Int, promise: Promise) {
        //第一页的情况下，才清除记录，重新获取下一页数据
        if (pageNum == 1) {
            // A newspaper list has two cursors, a timestamp and an id, and both are cleared
            // together when a fresh list starts.
            lastTimeNewsComment = 0
            firstNewsCommentId = 0
        }
        mScopeEn(promise, CommentNetModuleGetNewspaperCommentClosure(newsId, pageNum, this, promise))
    }

    /**
     * 发布朋友圈评论
     * @param readableMap 评论
     */
    @ReactMethod
    fun commentPublish(readableMap: ReadableMap, promise: Promise) {
        mScopeEn(promise) {
            val result = CommentRepository.getInstance().commentPublish(readableMap)
            handleResult(result) {
                val itemMap = Arguments.createMap()
                // The comment is sent as a JSON string under commentItem, not as a native map, so
                // JavaScript must parse it.
                itemMap.putString("commentItem", toJsonObject(it))
                promise.resolve(itemMap)
            }
        }
    }

    /**
     * 删除朋友圈评论
     * @param commentId 评论ID
     */
    @ReactMethod
    fun commentDelete(commentId: Double, promise: Promise) {
        mScopeEn(promise) {
            // The id stays a Double here, unlike getArticleCom, which converts its id with toLong.
            val result = CommentRepository.getInstance().commentDelete(commentId)
            handleResult(result) { promise.resolve(true) }
        }
    }

    /**
     * 朋友圈类型报刊评论发布
     * @param readableMap 评论
     */
    @ReactMethod
    fun newspaperCommentPublish(readableMap: ReadableMap, promise: Promise) {
        mScopeEn(promise, CommentNetModuleNewspaperCommentPublishClosure(readableMap, this, promise))
    }

    /**
     * 朋友圈类型报刊评论删除
     * @param commentId 评论ID
     */
    @ReactMethod
    fun newspaperCommentDelete(commentId: Double, promise: Promise) {
        mScopeEn(promise, CommentNetModuleNewspaperCommentDeleteClosure(commentId, this, promise))
    }

    /**
     * 根据要闻id 获取要闻评论列表
     *
     */
    @ReactMethod
    fun getArticleCom(objId: Double, pageNum: Int, promise: Promise) {
        //第一页的情况下，才清除记录，重新获取下一页数据
        if (pageNum == 1 ) {
            // This clears the article cursor so page 1 starts a fresh list.
            articleCommentId = 0
        }
        mScopeEn(promise) {
            // JavaScript numbers arrive as Double, and toLong drops any fraction, so 12.9 becomes
            // 12.
            val result = CommentRepository.getInstance().getArticleComment(objId.toLong(), pageNum,
                    articleCommentId)
            handleResult(result) {
                val commentMap = Arguments.createMap()
                // The returned lastId becomes the cursor for the next call. If page 1 returns
                // lastId 57, page 2 sends 57.
                articleCommentId = it.lastId
                commentMap.putString("commentList", toJsonList(it.commentList))
                // Only an existNextPage of exactly 1 maps to true; 0 or any other value reports no
                // next page.
                commentMap.putBoolean("existNext", it.existNextPage == 1)
                promise.resolve(commentMap)
            }
        }
    }

    /**
     * 要闻评论发布
     *
     */
    @ReactMethod
    fun articleComPub(readableMap: ReadableMap, promise: Promise) {
        mScopeEn(promise) {
            val result = CommentRepository.getInstance().articleComPublish(readableMap)
            handleResult(result) {
                val itemMap = Arguments.createMap()
                itemMap.putString("commentItem", toJsonObject(it))
                promise.resolve(itemMap)
            }
        }
    }

    /**
     * 要闻评论删除
     * @param commentId 评论ID
     */
    @ReactMethod
    fun articleComDel(commentId: Double, promise: Promise) {
        mScopeEn(promise) {
            val result = CommentRepository.getInstance().articleComDel(commentId)
            handleResult(result) { promise.resolve(true) }
        }
    }
}
