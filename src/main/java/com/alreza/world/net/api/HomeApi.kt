/*
 * Declares the home-feed calls as suspend Retrofit endpoints: recommendation, follow, newest and
 * hot lists, course and video details, likes, publishing and deleting content, location lookup,
 * moment lists and schools. Each call returns a BaseApiBean around a data type. List calls page
 * with pageNum plus a cursor such as lastId, lastTime or maxId; several methods send a parameter
 * named labelId as the lastId query. @JvmSuppressWildcards keeps the QueryMap type as Map<String,
 * Object>, since Retrofit rejects wildcard parameter types. Some paths are shared: followList
 * feeds two methods with different result types, and getVideoDetail serves two methods, the second
 * adding agencyId. The DELETE uses @HTTP with hasBody because Retrofit's plain @DELETE cannot
 * carry a body.
 */
package com.alreza.world.net.api

import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.ColumnData
import com.alreza.world.data.ColumnVideoData
import com.alreza.world.data.CourseData
import com.alreza.world.data.CourseDetailData
import com.alreza.world.data.FriendsData
import com.alreza.world.data.HomeDetailData
import com.alreza.world.data.HotData
import com.alreza.world.data.LikeContentData
import com.alreza.world.data.LikeData
import com.alreza.world.data.LocationData
import com.alreza.world.data.MomentData
import com.alreza.world.data.MomentLabelData
import com.alreza.world.data.MyZoneData
import com.alreza.world.data.NewestData
import com.alreza.world.data.PublishBeData
import com.alreza.world.data.PublishBeforeData
import com.alreza.world.data.PublishData
import com.alreza.world.data.RecommendListData
import com.alreza.world.data.SchoolData
import com.alreza.world.data.TemplateData
import com.alreza.world.data.VideoDetailData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 关于首页接口
 */
@JvmSuppressWildcards
interface HomeApi {

    //视频列表数据
    @GET("/api/homegroup/getMomentVideoPageList")
    suspend fun getMomentVideoList(@QueryMap pageNum: Map<String, Any>): BaseApiBean<ColumnVideoData>

    //首页推荐
    @GET("/api/moment/recommendList")
    suspend fun getRecommend(@QueryMap pageNum: Map<String, Any>): BaseApiBean<RecommendListData>

    //首页推荐模版
    @GET("/api/moment/recommendTemplate")
    suspend fun recomTemplate(@Query("pageNum") pageNum: Int,
                              @Query("lastId") labelId: Long,
                              @Query("action") action: Int): BaseApiBean<TemplateData>
    /**
     * Uses the same hotList path as getHotList but sends only pageNum and action, without
     * lastTime, objId or searchType. It decodes the reply as TemplateData rather than HotData, so
     * the server's reply to this request must fit TemplateData. Changing the hotList path affects
     * both methods.
     */
    @GET("/api/moment/hotList")
    suspend fun recomTwo(@Query("pageNum") pageNum: Int,
                         @Query("action") action: Int): BaseApiBean<TemplateData>

    //获取首页推荐点赞列表
    @GET("/api/moment/guessLikeList")
    suspend fun getLikeList(
        @Query("pageNum") pageNum: Int,
        @Query("lastTime") lastTime: Long
    ): BaseApiBean<LikeData>

    //获取首页关注
    @GET("/api/moment/followList")
    suspend fun getMyZoneList(
        @Query("pageNum") pageNum: Int,
        @Query("lastId") labelId: Long
    ): BaseApiBean<MyZoneData>

    //获取首页最新列表
    @GET("/api/moment/newList")
    suspend fun getNewestList(
        @Query("pageNum") pageNum: Int,
        @Query("lastId") labelId: Long
    ): BaseApiBean<NewestData>

    //获取首页热门列表
    @GET("/api/moment/hotList")
    suspend fun getHotList(
        @Query("pageNum") pageNum: Int,
        @Query("lastTime") lastTime: Long,
        @Query("objId") objId: Int,
        @Query("searchType") searchType: Int,
    ): BaseApiBean<HotData>

    //获取专辑详情
    @GET("/api/moment/getLabelInfo")
    suspend fun getCourseByLabel(
        @Query("pageNum") pageNum: Int,
        @Query("labelId") labelId: Int,
        @Query("reginonCode") reginonCode: String
    ): BaseApiBean<CourseData>

    //点击课程
    @GET("/api/moment/getVideoDetail")
    suspend fun getCourseDetail(
        @Query("seriesId") seriesId: Long,
    ): BaseApiBean<CourseDetailData>

    //点击课程
    @GET("/api/moment/getVideoDetail")
    suspend fun getAgencyDetail(
        @Query("seriesId") seriesId: Long,
        @Query("agencyId") agencyId: Long
    ): BaseApiBean<CourseDetailData>

    //点赞
    @POST("/api/moment/like")
    suspend fun likeContent(@Body body: RequestBody): BaseApiBean<LikeContentData>

    //内容发布
    @POST("/api/moment/publish")
    suspend fun publishContent(@Body body: RequestBody): BaseApiBean<PublishData>
    /**
     * 课程点击接口
     */
    @GET("/api/moment/courseWatch")
    suspend fun getCourseWatch(@Query("courseId") courseId: Long): BaseApiBean<Any>

    /**
     * 获取栏目数据
     */
    @GET("/api/column/getColumnPageData")
    suspend fun getColumnData(
        @Query("pageNum") pageNum: Int,
        @Query("columnId") columnId: Int,
        @Query("lastId") labelId: Long
    ): BaseApiBean<ColumnData>

    /**
     * 获取视频详情
     */
    @GET("/api/column/getMomentVideoDetail")
    suspend fun getVideoDetail(
        @Query("momentId") momentId: Long,
    ): BaseApiBean<VideoDetailData>

    //获取首页好友
    @GET("/api/moment/followList")
    suspend fun getFriendsList(
        @Query("pageNum") pageNum: Int,
        @Query("lastTime") lastTime: Long,
        @Query("maxId") maxId: Long
    ): BaseApiBean<FriendsData>

    //获取详情
    @GET("/api/moment/momentDetail")
    suspend fun getHomeDetail(
        @Query("momentId") momentId: Long
    ): BaseApiBean<HomeDetailData>

    //发布内容 补充消息
    @GET("/api/moment/getPublishBefore")
    suspend fun getPublishBefore(
        @Query("lng") lng:String,
        @Query("lat") lat:String
    ): BaseApiBean<PublishBeforeData>

    //获取定位
    @GET("/api/moment/getLocation")
    suspend fun getLocation(
        @Query("lng") lng:String,
        @Query("lat") lat:String
    ): BaseApiBean<LocationData>

    //删除内容
    @HTTP(method = "DELETE", path = "/api/moment/delete", hasBody = true)
    suspend fun deleteContent(@Body body: RequestBody): BaseApiBean<Any>


    //主题内容
    @POST("/api/moment/momentList")
    suspend fun getMomentList(@Body body: RequestBody): BaseApiBean<MomentData>

    //标签内容
    @GET("/api/moment/getMomentListBylabel")
    suspend fun getMomentLabel(
        @Query("pageNum") pageNum:Int,
        @Query("lastTime") lastTime: Long,
        @Query("labelId") labelId: Int
    ): BaseApiBean<MomentLabelData>

    //获取发布内容主题列表
    @GET("/api/moment/getSubjectListByPub")
    suspend fun getPublishBePa(
        @Query("pageNum") pageNum: Int,
        @Query("queryNum") queryNum: Long,
        @Query("queryTitle") queryTitle: String
    ): BaseApiBean<PublishBeData>

    //学校列表
    @GET("/api/moment/schoolList")
    suspend fun getSchoolList(@Query("pageNum") pageNum: Int):BaseApiBean<SchoolData>

}
