package com.alreza.world.net.api

import com.alreza.world.data.ActiData
import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.CareValData
import com.alreza.world.data.CreateHomeData
import com.alreza.world.data.HomeDynamicData
import com.alreza.world.data.HomeFlagData
import com.alreza.world.data.HomeInfoBaseData
import com.alreza.world.data.HomeInfoData
import com.alreza.world.data.HomeMemberData
import com.alreza.world.data.HomeTypeData
import com.alreza.world.data.HomelandRankData
import com.alreza.world.data.InviteMemberData
import com.alreza.world.data.RecomHomeData
import com.alreza.world.data.SendLoveData
import com.alreza.world.data.SeriesData
import com.alreza.world.data.UserHomeListData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 家园接口信息
 */
@JvmSuppressWildcards
interface HomelandApi {

    //获取默认家园
    @GET("/api/homegroup/getDefaultHome")
    suspend fun getDefaultHome(): BaseApiBean<Long>

    //获取家园系列
    @GET("/api/school/getSeriesList")
    suspend fun getSeries(@QueryMap params: Map<String, Any>): BaseApiBean<SeriesData>

    //获取家园类型列表
    @GET("/api/homegroup/homeTypeList")
    suspend fun getHomeTypeList(@QueryMap pageNum: Map<String, Any>): BaseApiBean<HomeTypeData>

    //获取关爱值排行
    @GET("/api/homegroup/getCareValRankPage")
    suspend fun getCareValRank(@QueryMap params: Map<String, Any>): BaseApiBean<HomelandRankData>

    //获取我创建加入的家园列表
    @GET("/api/homegroup/getUserHomeList")
    suspend fun getUserHomeList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseApiBean<UserHomeListData>

    //获取推荐家园
    @POST("/api/homegroup/getRecommendHomePage")
    suspend fun getRecomHome(@Body body:RequestBody): BaseApiBean<RecomHomeData>

    //申请加入
    @POST("/api/homegroup/join")
    suspend fun joinRecomHome(@Body body:RequestBody): BaseApiBean<Any>

    //同意加入家园请求
    @POST("/api/homegroup/agreeJoinHome")
    suspend fun agreeJoinHome(@Body body:RequestBody): BaseApiBean<HomeInfoBaseData>

    //获取家园详情
    @GET("/api/homegroup/getHomeDetailData")
    suspend fun getHomeInfo(@Query("homeId") homeId: Long, @Query("source") source: Int): BaseApiBean<HomeInfoData>

    //创建修改家园
    @POST("/api/homegroup/saveHome")
    suspend fun saveHome(@Body body:RequestBody): BaseApiBean<CreateHomeData>

    //修改家园简介
    @POST("/api/homegroup/editHome")
    suspend fun editHome(@Body body:RequestBody): BaseApiBean<Any>

    //修改家园封面图
    @POST("/api/homegroup/editHomeCover")
    suspend fun editHomeCover(@Body body:RequestBody): BaseApiBean<Any>

    //解散家园
    @HTTP(method = "DELETE", path = "/api/homegroup/dismissHome", hasBody = true)
    suspend fun dismissHome(@Body body:RequestBody): BaseApiBean<Any>

    //获取家园动态
    @GET("/api/homegroup/dynamicList")
    suspend fun getHomeDynamic(@Query("pageNum") pageNum: Int, @Query("homeId") homeId: Long, @Query("lastId") lastId: Long): BaseApiBean<HomeDynamicData>

    //送温暖上报
    @POST("/api/homegroup/sendHourLove")
    suspend fun sendHourLove(@Body body: RequestBody): BaseApiBean<SendLoveData>

    //红旗榜列表
    @GET("/api/homegroup/getRedFlagList")
    suspend fun getRedFlag(@QueryMap params: Map<String, Any>): BaseApiBean<HomeFlagData>

    //关爱值记录列表
    @GET("/api/homegroup/getCareValLogList")
    suspend fun getCareValLog(@QueryMap params: Map<String, Any>): BaseApiBean<CareValData>

    //邀请列表
    @GET("/api/task/inviteDetail")
    suspend fun inviteDetail(@QueryMap pageNum: Map<String, Any>): BaseApiBean<InviteMemberData>

    //踢人退出家园
    @HTTP(method = "DELETE", path = "/api/homegroup/memberOperate", hasBody = true)
    suspend fun memberOperate(@Body body: RequestBody): BaseApiBean<Any>

    //家园人员列表
    @GET("/api/homegroup/memberList")
    suspend fun getHomeMemberList(@Query("pageNum") pageNum: Int, @Query("homeId") homeId: Long): BaseApiBean<HomeMemberData>

    //活动列表
    @GET("/api/activity/pageList")
    suspend fun getActiviList(@Query("pageNum") pageNum: Int): BaseApiBean<ActiData>

    //活动报名
    @POST("/api/activity/join")
    suspend fun joinActivi(@Body body: RequestBody): BaseApiBean<Any>
}
