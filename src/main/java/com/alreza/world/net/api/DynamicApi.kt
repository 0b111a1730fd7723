/*
 * Declares the Retrofit service for the dynamic (notices, feeds, comments, likes, red dots) and
 * territory/world (planet info, membership, ranks, energy, backpack, gifts, chips) modules.
 * Retrofit generates the implementation from the annotations, and every method is a suspend
 * function, so it must be called from a coroutine. A non-2xx response makes the call throw
 * HttpException instead of returning. Every method returns a BaseApiBean wrapping a typed payload,
 * or Any where the payload is not read. Paged lists take pageNum plus a lastId or lastTime cursor
 * as query parameters. Write calls take a caller-built okhttp RequestBody, which Retrofit sends
 * unchanged.
 */
package com.alreza.world.net.api

import com.alreza.world.data.ApplyWorldData
import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.ChipGiftData
import com.alreza.world.data.CommentMoreData
import com.alreza.world.data.DynamicDotData
import com.alreza.world.data.EnergyRecordData
import com.alreza.world.data.ExchangeData
import com.alreza.world.data.ExchangeGiftData
import com.alreza.world.data.FriendsDynamicData
import com.alreza.world.data.GiftData
import com.alreza.world.data.GiveEnData
import com.alreza.world.data.HonorData
import com.alreza.world.data.LikeMoreData
import com.alreza.world.data.MyDynamicData
import com.alreza.world.data.OtherWeekEnData
import com.alreza.world.data.PartData
import com.alreza.world.data.ReceiveTaskAwardData
import com.alreza.world.data.SystemData
import com.alreza.world.data.UserNoticeData
import com.alreza.world.data.WorldData
import com.alreza.world.data.WorldJoinData
import com.alreza.world.data.WorldMemData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

/*
* 动态模块接口
* */
interface DynamicApi {

    //动态---系统消息列表
    @GET("/api/dynamic/sysNoticeList")
    suspend fun sysNoticeList(@Query("pageNum") pageNum: Int, @Query("lastTime") lastTime: Long): BaseApiBean<SystemData>

    //动态---用户消息列表
    @GET("/api/dynamic/userNoticeList")
    suspend fun userNoticeList(@Query("pageNum") pageNum: Int, @Query("lastId") lastId: Long): BaseApiBean<UserNoticeData>

    //动态---我的动态列表
    @GET("/api/dynamic/myDynamicList")
    suspend fun myDynamicList(@Query("pageNum") pageNum: Int, @Query("lastId") lastId: Long, @Query("searchType") searchType: Int): BaseApiBean<MyDynamicData>

    //动态---@我的动态列表
    @GET("/api/dynamic/atMeList")
    suspend fun atMeList(@Query("pageNum") pageNum: Int, @Query("lastId") lastId: Long): BaseApiBean<MyDynamicData>

    //动态---好友动态列表
    @GET("/api/dynamic/friendDynamicList")
    suspend fun friendDynamic(@Query("pageNum") pageNum: Int, @Query("lastTime") lastTime: Long): BaseApiBean<FriendsDynamicData>

    //动态---查看评论更多列表
    @GET("/api/dynamic/commentMoreList")
    suspend fun commentMoreList(@Query("msgId") msgId: Long, @Query("dynamicType") dynamicType: Int): BaseApiBean<CommentMoreData>

    //动态---查看点赞更多列表
    @GET("/api/dynamic/likeMoreList")
    suspend fun likeMoreList(@Query("msgId") msgId: Long, @Query("dynamicType") dynamicType: Int): BaseApiBean<LikeMoreData>

    //动态---消息红点列表
    @GET("/api/dynamic/reddotList")
    suspend fun redDotList(@Query("keys") keys: String): BaseApiBean<DynamicDotData>

    /*
    * 领地模块接口
    * */
    //领地---个人世界信息
    @GET("/api/world/planetInfo")
    suspend fun worldInfo(@Query("userId") userId: Long, @Query("searchType") searchType: Int): BaseApiBean<WorldData>
    //领地---个人世界信息（指定星系）
    @GET("/api/world/planetInfo")
    suspend fun worldInfoG(@Query("userId") userId: Long, @Query("searchType") searchType: Int, @Query("galaxyId") galaxyId: Long): BaseApiBean<WorldData>

    //领地---加入世界
    @GET("/api/world/worldJoinList")
    suspend fun worldJoin(): BaseApiBean<WorldJoinData>
    @POST("/api/world/join")
    suspend fun joinWorld(@Body body:RequestBody): BaseApiBean<Any>

    //领地---加入成员列表
    @GET("/api/world/userList")
    suspend fun worldMember(@Query("planetId") planetId: Long, @Query("pageNum") pageNum: Int): BaseApiBean<WorldMemData>

    //领地---加入星系申请列表
    @GET("/api/world/applyList")
    suspend fun worldApply(@Query("planetId") planetId: Long, @Query("pageNum") pageNum: Int, @Query("lastId") lastId: Long): BaseApiBean<ApplyWorldData>

    //领地---榜单
    @GET("/api/world/dayRank")
    suspend fun worldDayRank(@Query("pageNum") pageNum: Int, @Query("searchType") searchType: Int): BaseApiBean<HonorData>

    //领地---他周排名
    @GET("/api/world/otherWeekRank")
    suspend fun otherWeekRank(@Query("planetId") planetId: Long, @Query("searchType") searchType: Int): BaseApiBean<OtherWeekEnData>

    //领地---设置---提交申请
    @POST("/api/world/apply")
    suspend fun applyWorld(@Body body:RequestBody): BaseApiBean<Any>

    //领地---加入星系申请列表--同意
    @POST("/api/world/agreeApply")
    suspend fun agreeApply(@Body body:RequestBody): BaseApiBean<Any>

    //领地---设置---解散世界和退出星系
    @HTTP(method = "DELETE",path="/api/world/removeUser",hasBody = true)
    suspend fun delAndQuitW(@Body body:RequestBody): BaseApiBean<Any>

    //领地---领取任务奖励
    @GET("/api/task/receiveTaskAward")
    suspend fun receiveTaskAward(@Query("receivePlanetId") receivePlanetId: Long, @Query("taskLogId") taskLogId: Long): BaseApiBean<ReceiveTaskAwardData>

    //领地---赠送能量
    @POST("/api/world/giveEnergy")
    suspend fun giveEnergy(@Body body:RequestBody): BaseApiBean<GiveEnData>

    //领地---能量获取记录列表
    @GET("/api/world/energyLog")
    suspend fun energyLog(@Query("pageNum") pageNum: Int, @Query("lastId") lastId: Long): BaseApiBean<EnergyRecordData>

    //领地---回收能量
    @POST("/api/world/reapEnergy")
    suspend fun reapEnergy(@Body body:RequestBody): BaseApiBean<GiveEnData>

    //领地---我的背包列表
    @GET("/api/world/exchangeList")
    suspend fun exchangeBackpack(@Query("pageNum") pageNum: Int, @Query("lastId") lastId: Long): BaseApiBean<ExchangeData>

    //领地---背包列表兑换
    @POST("/api/world/exchangeGift")
    suspend fun exchangeGift(@Body body:RequestBody): BaseApiBean<ExchangeGiftData>

    //领地---背包列表赠送
    @POST("/api/world/giveUpGift")
    suspend fun giveUpGift(@Body body:RequestBody): BaseApiBean<Any>

    //领地---背包列表赠送接受
    @POST("/api/world/receiveGift")
    suspend fun receiveGift(@Body body:RequestBody): BaseApiBean<Any>

    //领地---星系礼包列表
    @GET("/api/world/getGalaxyGiftList")
    suspend fun galaxyGift(@Query("pageNum") pageNum: Int, @Query("galaxyId") galaxyId: Long): BaseApiBean<GiftData>

    //领地---世界碎片获取记录
    @GET("/api/world/getUserChipLog")
    suspend fun partRecord(@Query("pageNum") pageNum: Int, @Query("planetId") planetId: Long): BaseApiBean<PartData>

    //领地---碎片合成
    @POST("/api/world/synthesisChip")
    suspend fun synthesisChip(@Body body:RequestBody): BaseApiBean<ChipGiftData>
    /*
    * 领地模块接口结束
    * */
}
