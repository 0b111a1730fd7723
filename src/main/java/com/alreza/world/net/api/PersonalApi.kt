/*
 * Declares the HTTP endpoints for accounts, profiles, the follow, fan and friend graph, the
 * blacklist, privacy settings, medals, and a user's moments and joined topics, as suspend
 * functions that Retrofit implements. Reads pass their inputs as query parameters. Writes take a
 * RequestBody the caller has already built, so the JSON shape of each write is decided outside
 * this interface. Every method returns a BaseApiBean wrapping its typed payload. Paged lists take
 * pageNum, and the moment list also takes lastId and momentType. RetrofitClient.createApi can
 * build an implementation that carries the shared base URL, headers and cache.
 */
package com.alreza.world.net.api

import com.alreza.world.data.AccountVerification
import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.BgUrlData
import com.alreza.world.data.BlackArrayData
import com.alreza.world.data.FansData
import com.alreza.world.data.FollowData
import com.alreza.world.data.FollowUserData
import com.alreza.world.data.FriendData
import com.alreza.world.data.JoinTopicData
import com.alreza.world.data.MaybeFriendData
import com.alreza.world.data.MedalData
import com.alreza.world.data.PersonalData
import com.alreza.world.data.PersonalLikeData
import com.alreza.world.data.PrivacyData
import com.alreza.world.data.RecomUserData
import com.alreza.world.data.RewardData
import com.alreza.world.data.ShortIconData
import com.alreza.world.data.TagAndNickname
import com.alreza.world.data.UserData

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface PersonalApi {
    /**
     * 账号密码登录
     */
    @POST("/api/user/login")
    suspend fun accountLogin(@Body body: RequestBody): BaseApiBean<AccountVerification>

    /**
     * 获取用户信息
     */
    @GET("/api/user/getUserInfo")
    suspend fun getUserInfo(@Query("userId") userId: Long, @Query("type") type: Int): BaseApiBean<UserData>

    /**
     * 用户信息上传
     */
    @PUT("/api/user/editUserInfo")
    suspend fun sendUserInfo(@Body body: RequestBody): BaseApiBean<RewardData>

    /**
     * 发送验证码
     */
    @POST("/api/sys/sendMsgCode")
    suspend fun sendMsgCode(@Body body: RequestBody): BaseApiBean<Any>

    /**
     * 绑定手机号
     */
    @POST("/api/user/bindPhone")
    suspend fun bindPhone(@Body body: RequestBody): BaseApiBean<Any>

    /**
     * 获取背景图列表
     */
    @GET("/api/user/getBgUrlList")
    suspend fun getBgUrlList(): BaseApiBean<BgUrlData>

    /**
     * 更换背景图片
     */
    @PUT("/api/user/changeBgUrl")
    suspend fun changeBgUrl(@Body body: RequestBody): BaseApiBean<Any>

    /**
     * 推荐关注
     */
    @GET("/api/user/recommendUserList")
    suspend fun getRecomUser(
        @Query("pageNum") pageNum: Int,
        @Query("position") position: Int
    ): BaseApiBean<RecomUserData>

    /**
     * 更换头像
     */
    @PUT("/api/user/changeAvatar")
    suspend fun changeAvatar(@Body body: RequestBody): BaseApiBean<Any>

    /**
     * 关注用户
     */
    @POST("/api/user/follow")
    suspend fun followUser(@Body body: RequestBody): BaseApiBean<FollowUserData>

    /**
     * 用户兴趣标签
     */
    @GET("/api/user/getInterestTag")
    suspend fun getInterestTag(): BaseApiBean<TagAndNickname>

    /**
     * 黑名单用户列表
     */
    @GET("/api/user/blackList")
    suspend fun blackList(@Query("searchType") searchType: Int): BaseApiBean<BlackArrayData>

    /**
     * 移除黑名单
     */
    @HTTP(method = "DELETE", path = "/api/user/blackDel", hasBody = true)
    suspend fun removeBlackPerson(@Body body: RequestBody): BaseApiBean<Any>

    /**
     * 加入黑名单
     **/
    @POST("/api/user/blackAdd")
    suspend fun addBlackPerson(@Body body: RequestBody): BaseApiBean<Any>

    /**
     * 粉丝列表
     */
    @GET("/api/user/fansList")
    suspend fun getFansList(
        @Query("pageNum") pageNum: Int,
        @Query("userId") userId: Long
    ): BaseApiBean<FansData>

    /**
     * 关注用户列表
     */
    @GET("/api/user/followList")
    suspend fun getFollowList(
        @Query("pageNum") pageNum: Int,
        @Query("userId") userId: Long
    ): BaseApiBean<FollowData>

    /**
     * 好友列表
     */
    @GET("/api/user/friendList")
    suspend fun getFriendList(
        @Query("pageNum") pageNum: Int,
        @Query("userId") userId: Long
    ): BaseApiBean<FriendData>

    /**
     * 您或许感兴趣的人
     */
    @GET("/api/user/maybeFriendList")
    suspend fun maybeFriendList(): BaseApiBean<MaybeFriendData>


    /**
     * 用户动态（分页）
     */
    @GET("/api/moment/userMomentList")
    suspend fun getPersonalList(
        @Query("userId") userId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("lastId") lastId: Long,
        @Query("momentType") momentType: Int
    ): BaseApiBean<PersonalData>

    /**
     * 背景页点赞
     */
    @POST("/api/user/homeLike")
    suspend fun likePerson(@Body body: RequestBody): BaseApiBean<PersonalLikeData>

    /**
     * 编辑-隐私设置
     */
    @PUT("/api/user/editPrivacySetting")
    suspend fun editPrivacySetting(@Body body: RequestBody): BaseApiBean<Any>

    /**
     * 获取隐私设置信息
     */
    @GET("/api/user/privacySetting")
    suspend fun privacySetting(@Query("userId") userId: Long): BaseApiBean<PrivacyData>

    /**
     * 获取个人获得的勋章列表
     */
    @GET("/api/medal/getUserMedalList")
    suspend fun getUserMedalList(
        @Query("ifLightUp") ifLightUp: Int,
        @Query("userId") userId: Long
    ): BaseApiBean<MedalData>

    //我加入的专题列表
    @GET("/api/moment/specialSubjectJoinList")
    suspend fun joinTopicList(
        @Query("pageNum") pageNum: Int,
        @Query("userId") userId: Long
    ): BaseApiBean<JoinTopicData>

    //取消关注用户
    @HTTP(method = "DELETE", path = "/api/user/unfollow", hasBody = true)
    suspend fun cancelFollowUser(@Body body: RequestBody): BaseApiBean<Any>

    //备注
    @POST("/api/user/remark")
    suspend fun remarkPerson(@Body body: RequestBody): BaseApiBean<Any>

    //批量关注
    @POST("/api/user/followbatchFollow")
    suspend fun followMoreUser(@Body body: RequestBody): BaseApiBean<Any>

    //快捷操作
    @POST("/api/sys/shortcutIconList")
    suspend fun shortIconList(@Body body: RequestBody): BaseApiBean<MutableList<ShortIconData>>
}
