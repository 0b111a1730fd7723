package com.alreza.world.net.api

import com.alreza.world.data.BannerByRegionData
import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.ConfigData
import com.alreza.world.data.DialogData
import com.alreza.world.data.HelpQuestionData
import com.alreza.world.data.OperateData
import com.alreza.world.data.RewardData
import com.alreza.world.data.SchoolTypeData
import com.alreza.world.data.ShareData
import com.alreza.world.data.UpLoadConfigData
import com.alreza.world.data.UpdateTipsData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 公共接口
 */
interface CommonApi {

    //获取弹窗信息
    @GET("/api/sys/dialogInfo")
    suspend fun dialogInfo(@Query("position") position: Int): BaseApiBean<DialogData>

    //获取学校类型列表
    @GET("/api/school/getSchoolTypeList")
    suspend fun getSchoolType(): BaseApiBean<SchoolTypeData>

    //获取上传接口配置
    @GET("/api/sys/getUploadConfig")
    suspend fun getUploadConfig(): BaseApiBean<UpLoadConfigData>
    //获取系统基础配置
    @GET("/api/sys/systemConfig")
    suspend fun getSystemConfig(): BaseApiBean<ConfigData>

    //上报行为日志
    @POST("/api/sys/operationLog")
    suspend fun operateReport(@Body body: RequestBody): BaseApiBean<OperateData>

    //用户意见反馈
    @POST("/api/sys/feedback")
    suspend fun userFeedback(@Body body: RequestBody): BaseApiBean<RewardData>

    //分享上报
    @POST("/api/sys/shareReport")
    suspend fun shareReport(@Body body: RequestBody): BaseApiBean<ShareData>

    //跳转任务状态上报
    @POST("/api/sys/linkToReport")
    suspend fun taskStateReport(@Body body: RequestBody): BaseApiBean<RewardData>

    //获取apk自更新提示数据
    @GET("/api/sys/apkSelfUpdating")
    suspend fun apkSelfUpdateTips(): BaseApiBean<UpdateTipsData>

    //获取banner广告
    @POST("/api/sys/getBannerByRegion")
    suspend fun getBannerByRegion(@Body body: RequestBody): BaseApiBean<BannerByRegionData>

    //注销帐号
    @POST("/api/user/logOff")
    suspend fun cancelAccount(@Body body: RequestBody): BaseApiBean<Any>

    //举报内容
    @POST("/api/sys/tipOff")
    suspend fun reportEvent(@Body body: RequestBody): BaseApiBean<Any>

    //浏览上报
    @POST("/api/moment/viewReport")
    suspend fun visitViewReport(@Body body: RequestBody): BaseApiBean<Any>

    //帮助问题列表
    @GET("/api/sys/helpQuestionList")
    suspend fun helpQuestionList(@Query("pageNum") pageNum: Int): BaseApiBean<HelpQuestionData>

}
