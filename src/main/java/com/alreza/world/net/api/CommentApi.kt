package com.alreza.world.net.api

import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.CommentData
import com.alreza.world.data.CommentItemData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 评论相关接口
 */
interface CommentApi {

    //发布评论
    @POST("/api/comment/momentCommentPublish")
    suspend fun commentPublish(@Body body: RequestBody): BaseApiBean<CommentItemData>

    //文章发布评论
    @POST("/api/comment/articleCommentPublish")
    suspend fun articleComPublish(@Body body: RequestBody): BaseApiBean<CommentItemData>

    //文章评论删除
    @HTTP(method = "DELETE", path = "/api/comment/articleCommentDel", hasBody = true)
    suspend fun articleComDel(@Body body: RequestBody): BaseApiBean<Any>

    /*
    * 新闻页面--评论列表
    * */
    @GET("/api/bigNewspapers/newsCommentList")
    suspend fun getNewspaperComment(
        @Query("newsId") newsId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("lastTime") lastTime: Long,
        @Query("maxId") maxId: Long): BaseApiBean<CommentData>

    //文章评论列表
    @GET("/api/comment/articleCommentList")
    suspend fun getArticleComment(
        @Query("objId") objId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("lastId") lastId: Long): BaseApiBean<CommentData>

    //评论列表
    @GET("/api/comment/momentCommentList")
    suspend fun getCommentList(
        @Query("momentId") momentId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("lastId") lastId: Long): BaseApiBean<CommentData>

    //评论删除
    @HTTP(method = "DELETE", path = "/api/comment/momentCommentDel", hasBody = true)
    suspend fun commentDelete(@Body body: RequestBody): BaseApiBean<Any>

    //新闻页面---发布评论
    @POST("/api/bigNewspapers/newsCommentPublish")
    suspend fun newspaperCommentPublish(@Body body: RequestBody): BaseApiBean<CommentItemData>

    //新闻页面---删除评论
    @HTTP(method = "DELETE", path = "/api/bigNewspapers/newsCommentDel", hasBody = true)
    suspend fun newspaperCommentDelete(@Body body: RequestBody): BaseApiBean<Any>

}
