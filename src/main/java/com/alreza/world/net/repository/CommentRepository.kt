/*
 * Wraps the comment endpoints of CommentApi for moments, newspaper items and articles behind one
 * shared repository instance. List methods pass their ids and paging values straight to the API.
 * Publish and delete methods first build a JSONObject from a React Native ReadableMap or a comment
 * id, then serialize it into a UTF-8 JSON request body. Every API call runs inside the inherited
 * call block, which turns it into a NetResult. The only state the methods share is the lazily
 * created mApi.
 */
package com.alreza.world.net.repository

import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.CommentData
import com.alreza.world.data.CommentItemData
import com.alreza.world.net.BaseRepository
import com.alreza.world.net.NetResult
import com.alreza.world.net.api.CommentApi
import com.facebook.react.bridge.ReadableMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class CommentRepository private constructor() : BaseRepository() {

    /**
     * Created on first access through lazy with CommentApiProvider, then reused by every request
     * method.
     */
    private val mApi: CommentApi by lazy(CommentApiProvider)

    companion object {
        // Double-checked locking: @Volatile lets the unlocked first read see a fully built
        // instance, and the second null check inside synchronized stops two racing threads from
        // each constructing one.
        @Volatile
        private var sInstance: CommentRepository? = null
        fun getInstance(): CommentRepository =
            sInstance ?: synchronized(this) {
                sInstance ?: CommentRepository().also { sInstance = it }
            }
    }

    /**
     * All three paging values go to the API unchanged; this repository does no paging of its own.
     */
    suspend fun getCommentList(
        momentId: Long,
        pageNum: Int,
        lastId: Long
    ): NetResult<BaseApiBean<CommentData>> {
        return call { mApi.getCommentList(momentId, pageNum, lastId) }
    }

    /**
     * Unlike the moment list, the newspaper list also takes lastTime and maxId.
     */
    suspend fun getNewspaperComment(
        newsId: Long,
        pageNum: Int,
        lastTime: Long,
        maxId: Long
    ): NetResult<BaseApiBean<CommentData>> {
        return call { mApi.getNewspaperComment(newsId, pageNum, lastTime, maxId) }
    }

    suspend fun commentPublish(data: ReadableMap): NetResult<BaseApiBean<CommentItemData>> {
        val atListArray = JSONArray()
        if (data.hasKey("atList")) {
            val atList = data.getArray("atList")
            if (atList != null && atList.size() > 0) {
                atList.size().let { l ->
                    for (i in 0 until l) {
                        val member = atList.getMap(i)
                        val item = JSONObject()
                        item.put("u", member.getDouble("u"))
                        atListArray.put(item.put("n", member.getString("n")))
                    }
                }
            }
        }
        val jsonObj = JSONObject()
        // These five keys are read without a hasKey check, unlike atList, so callers must always
        // supply them.
        jsonObj.put("momentId", data.getDouble("momentId"))
        jsonObj.put("content", data.getString("content"))
        jsonObj.put("imgUrl", data.getString("imgUrl"))
        jsonObj.put("commentType", data.getInt("commentType"))
        jsonObj.put("parentId", data.getDouble("parentId"))
        if (data.hasKey("atList")) {
            jsonObj.put("atList", atListArray)
        }
        // The serialized body is labelled as UTF-8 JSON, and that label becomes the request
        // content type.
        val requestBody = jsonObj.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call {
            mApi.commentPublish(requestBody)
        }
    }

    /**
     * The body holds only commentId, for example {"commentId":12.0-valued}. The id arrives as a
     * Double, matching how the bridge passes numbers.
     */
    suspend fun commentDelete(commentId: Double): NetResult<BaseApiBean<Any>> {
        val jsonObj = JSONObject()
        jsonObj.put("commentId", commentId)
        val requestBody = jsonObj.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call {
            mApi.commentDelete(requestBody)
        }
    }

    /**
     * Built like commentPublish but keyed by newsId, with no atList handling. It also adds
     * syncDynamic, which is read as an int and is required.
     */
    suspend fun newspaperCommentPublish(data: ReadableMap): NetResult<BaseApiBean<CommentItemData>> {
        val jsonObj = JSONObject()
        jsonObj.put("newsId", data.getDouble("newsId"))
        jsonObj.put("content", data.getString("content"))
        jsonObj.put("imgUrl", data.getString("imgUrl"))
        jsonObj.put("commentType", data.getInt("commentType"))
        jsonObj.put("parentId", data.getDouble("parentId"))
        jsonObj.put("syncDynamic", data.getInt("syncDynamic"))
        val requestBody = jsonObj.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call {
            mApi.newspaperCommentPublish(requestBody)
        }
    }

    suspend fun newspaperCommentDelete(commentId: Double): NetResult<BaseApiBean<Any>> {
        val jsonObj = JSONObject()
        jsonObj.put("commentId", commentId)
        val requestBody = jsonObj.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call {
            mApi.newspaperCommentDelete(requestBody)
        }
    }

    /**
     * Takes the same paging arguments as getCommentList, keyed by objId instead of momentId.
     */
    suspend fun getArticleComment(
        objId: Long,
        pageNum: Int,
        lastId: Long
    ): NetResult<BaseApiBean<CommentData>> {
        return call { mApi.getArticleComment(objId, pageNum, lastId) }
    }

    /**
     * Mirrors commentPublish step for step, including the same atList rules, with objId in place
     * of momentId.
     */
    suspend fun articleComPublish(data: ReadableMap): NetResult<BaseApiBean<CommentItemData>> {
        val atListArray = JSONArray()
        if (data.hasKey("atList")) {
            val atList = data.getArray("atList")
            if (atList != null && atList.size() > 0) {
                atList.size().let { l ->
                    for (i in 0 until l) {
                        val member = atList.getMap(i)
                        val item = JSONObject()
                        item.put("u", member.getDouble("u"))
                        atListArray.put(item.put("n", member.getString("n")))
                    }
                }
            }
        }
        val jsonObj = JSONObject()
        jsonObj.put("objId", data.getDouble("objId"))
        jsonObj.put("content", data.getString("content"))
        jsonObj.put("imgUrl", data.getString("imgUrl"))
        jsonObj.put("commentType", data.getInt("commentType"))
        jsonObj.put("parentId", data.getDouble("parentId"))
        if (data.hasKey("atList")) {
            jsonObj.put("atList", atListArray)
        }
        val requestBody = jsonObj.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call {
            mApi.articleComPublish(requestBody)
        }
    }

    /**
     * Sends the same single-field commentId body as the other two delete methods.
     */
    suspend fun articleComDel(commentId: Double): NetResult<BaseApiBean<Any>> {
        val jsonObj = JSONObject()
        jsonObj.put("commentId", commentId)
        val requestBody = jsonObj.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call {
            mApi.articleComDel(requestBody)
        }
    }
}
