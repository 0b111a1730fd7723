package com.alreza.world.net.api

import com.alreza.world.data.AlipayAuthData
import com.alreza.world.data.BankInfoData
import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.BindData
import com.alreza.world.data.CalculateData
import com.alreza.world.data.CashData
import com.alreza.world.data.CouponData
import com.alreza.world.data.TaskData
import com.alreza.world.data.YestCoinData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 余额相关
 *
 */
interface BankApi {

    /**
    获取当前余额
     */
    @GET("/api/commune/homePageData")
    suspend fun getBankData(): BaseApiBean<BankInfoData>

    /**
    昨日积分明细
     *lastTime  上个列表最后一条的创建时间
     */
    @GET("/api/commune/yesterdayCoinLogList")
    suspend fun getYestCoinRecordData(
        @Query("pageNum") pageNum: Int, @Query(
            "lastTime"
        ) lastTime: Long
    ): BaseApiBean<YestCoinData>

    /**
    总资产明细
     */
    @GET("/api/commune/assetsDetailPageData")
    suspend fun getAssetsRecordData(): BaseApiBean<YestCoinData>

    /**
    往期积分明细
     */
    @GET("/api/commune/monthCionLogList")
    suspend fun getMonthCoinRecordData(
        @Query("pageNum") pageNum: Int,
        @Query(
            "queryMonth"
        ) queryMonth: String,
        @Query(
            "lastTime"
        ) lastTime: Long
    ): BaseApiBean<YestCoinData>

    /**
    提现流水记录
     */
    @GET("/api/cashOut/cashOutList")
    suspend fun getCashOutData(@Query("pageNum") pageNum: Int): BaseApiBean<CashData>

    /**
    现金券列表
     */
    @GET("/api/cashOut/cashCouponList")
    suspend fun getCouponData(
        @Query("pageNum") pageNum: Int,
        @Query(
            "queryState"
        ) queryState: Int
    ): BaseApiBean<CouponData>

    /**
     * 第三方SDK状态
     */
    @POST("/api/user/bindTp")
    suspend fun thirdSDKState(@Body requestBody: RequestBody): BaseApiBean<Any>

    /**
     * 提现试算
     money    金额
     type   提现类型, 1 微信 2 支付宝
     */
    @POST("/api/cashOut/calculate")
    suspend fun drawCalculate(@Body requestBody: RequestBody): BaseApiBean<CalculateData>

    /**
     * 申请提现
     */
    @POST("/api/cashOut/apply")
    suspend fun applyDraw(@Body requestBody: RequestBody): BaseApiBean<Any>

    /**
     *用户任务列表
     */
    @GET("/api/task/getTaskListByUser")
    suspend fun getTaskList(): BaseApiBean<TaskData>

    /**
     * 获取支付宝认证字符串
     */
    @GET("/api/user/aliAuthAssemble")
    suspend fun getAlipayAuthData(): BaseApiBean<AlipayAuthData>


    /**
     * 绑定信息获取
     */
    @GET("api/user/bindDetail")
    suspend fun getBindData(): BaseApiBean<BindData>


}
