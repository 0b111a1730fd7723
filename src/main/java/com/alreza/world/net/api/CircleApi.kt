/*
 * Declares the Retrofit endpoints for subjects, labels, articles, videos, rankings, newspapers,
 * help posts, search and IM. Each endpoint is a suspend function whose decoded response is a
 * BaseApiBean wrapping that endpoint's data class. Paged calls pass pageNum and often a lastId or
 * lastTime cursor taken from the previous page. Writes receive a RequestBody built by the caller,
 * and searches take a free-form query map. @JvmSuppressWildcards keeps Kotlin from adding wildcard
 * types to generic parameters, such as those query maps, in the signatures Retrofit reads by
 * reflection. A suspend call resumes with the body on a 2xx response, throws HttpException on any
 * other status, and throws IOException on network failure.
 */
package com.alreza.world.net.api

import com.alreza.world.data.ArticleData
import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.CircleData
import com.alreza.world.data.CircleDetailData
import com.alreza.world.data.HelpData
import com.alreza.world.data.HelpDeData
import com.alreza.world.data.HotCirData
import com.alreza.world.data.IMLoginData
import com.alreza.world.data.LabelCareData
import com.alreza.world.data.LabelInfo
import com.alreza.world.data.LabelUsersData
import com.alreza.world.data.LabelVideoData
import com.alreza.world.data.LikeContentData
import com.alreza.world.data.MoreLabelData
import com.alreza.world.data.MyHelpData
import com.alreza.world.data.NewspaperData
import com.alreza.world.data.NewspaperDetailData
import com.alreza.world.data.NewspaperLikeData
import com.alreza.world.data.NewspaperListData
import com.alreza.world.data.SaveTopicData
import com.alreza.world.data.SearchData
import com.alreza.world.data.SortData
import com.alreza.world.data.TopicBeforeData
import com.alreza.world.data.WaConDeData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 圈子主题相关
 *
 */
@JvmSuppressWildcards
interface CircleApi {

    /**
    推荐主题列表查询
     *pageNum  	页码 10条每页
     *tagId   标签id
     */
    @GET("/api/moment/specialSubjectList")
    suspend fun getCircleList(
        @Query("pageNum") pageNum: Int,
        @Query("tagId") tagId: Int
    ): BaseApiBean<CircleData>

    /**
    热门主题列表查询
     *pageNum  	页码 10条每页
     */
    @GET("/api/moment/hotSubjectList")
    suspend fun getHotCircleList(@Query("pageNum") pageNum: Int): BaseApiBean<CircleData>

    /**
    获取热门标签列表
     *pageNum  	页码 10条每页
     *queryNum   负数为自然天  大于0为查询多少天
     */
    @GET("/api/label/getLabelHotList")
    suspend fun getLabelHot(
        @Query("pageNum") pageNum: Int,
        @Query("queryNum") queryNum: Int
    ): BaseApiBean<HotCirData>

    /**
    专题-主题列表
     * labelId   标签ID
     * pageNum  	页码 10条每页
     * position  1 全部，2推荐
     */
    @GET("/api/subject/specialSubjectList")
    suspend fun labelTopic(
        @Query("labelId") labelId: Int,
        @Query("pageNum") pageNum: Int,
        @Query("position") position: Int
    ): BaseApiBean<CircleData>

    /**
    主题详情
     * subjectId   主题ID
     * lastId   最后一行id
     */
    @GET("/api/subject/specialSubjectDetail")
    suspend fun getCircleDetail(
        @Query("subjectId") subjectId: Int,
        @Query("pageNum") pageNum: Int,
        @Query("lastId") lastId: Long
    ): BaseApiBean<CircleDetailData>

    /**
    热门主题
     */
    @GET("/api/subject/hotSubjectList")
    suspend fun getHotTopic(@Query("pageNum") pageNum: Int): BaseApiBean<CircleData>

    /**
    根据标签查询标签基本信息
     *  labelId  标签ID
     */
    @GET("/api/label/getLabelInfo")
    suspend fun getLabelInfo(@Query("labelId") labelId: Int): BaseApiBean<LabelInfo>

    /**
    保存用户关注标签自定义排序
     *
     */
    @POST("/api/label/labelSigns")
    suspend fun labelSign(@Body requestBody: RequestBody): BaseApiBean<Any>

    /**
    更多标签
     */
    @GET("/api/subject/moreSubjectLabels")
    suspend fun moreLabels(): BaseApiBean<MoreLabelData>

    /**
     * 根据标签查询 专栏文章
     * articleType 0 知识  1原创   2金基干货   3官方
     */
    @GET("/api/label/getLabelArticleList")
    suspend fun getArticle(
        @Query("pageNum") pageNum: Int,
        @Query("articleType") articleType: Int
    ): BaseApiBean<ArticleData>


    /**
     *依据标签id查询视频列表
     *labelId	标签id
     *pageNum  	页码 10条每页
     */
    @GET("/api/label/getMomentVodeoByLabel")
    suspend fun labelVideos(
        @Query("pageNum") pageNum: Int,
        @Query("labelId") labelId: Int
    ): BaseApiBean<LabelVideoData>


    /**
     * 依据标签id查询最新说说
     * labelId   标签ID
     * pageNum  	页码 5条每页
     */
    @GET("/api/label/getMomentNewListByLabelId")
    suspend fun labelAllCon(
        @Query("labelId") labelId: Int,
        @Query(
            "pageNum"
        ) pageNum: Int,
        @Query("lastId") lastId: Long
    ): BaseApiBean<LabelCareData>


    /**
     * 依据标签id查询热门说说
     * labelId   标签ID
     * pageNum  	页码 5条每页
     */
    @GET("/api/label/getMomentHotListByLabelId")
    suspend fun labelCareCon(
        @Query("labelId") labelId: Int,
        @Query(
            "pageNum"
        ) pageNum: Int,
        @Query("lastTime") lastTime: Long
    ): BaseApiBean<LabelCareData>


    /**
     * 依据用户id查询参与标签
     * queryUserId   用户id
     * pageNum  	页码 10条每页
     */
    @GET("/api/label/userJoinLabelList")
    suspend fun getUserLabel(
        @Query("pageNum") pageNum: Int, @Query(
            "queryUserId"
        ) queryUserId: Long
    ): BaseApiBean<HotCirData>

    /**
     * 文章-详情
     *articleId   文章Id
     */
    @GET("/api/label/getLabelArticleInfo")
    suspend fun waConDe(@Query("articleId") articleId: Long): BaseApiBean<WaConDeData>

    /**
     *查看标签文章-埋点
     * articleId   文章ID
     */
    @GET("/api/label/viewArticle")
    suspend fun viewArticle(@Query("articleId") articleId: Long): BaseApiBean<Any>

    /**
     * 点赞标签文章
     *articleId    文章ID
     *labelId   标签ID
     */
    @POST("/api/label/labelArticleDoLike")
    suspend fun likeArticle(@Body requestBody: RequestBody): BaseApiBean<LikeContentData>


    /**
     *标签  用户列表
     *labelId   标签id
     *pageNum  	页码 1000条每页
     * lastId   最后一行id
     */
    @GET("/api/label/userList")
    suspend fun labelUser(
        @Query("pageNum") pageNum: Int, @Query(
            "labelId"
        ) labelId: Int,
        @Query("lastId") lastId: Long
    ): BaseApiBean<LabelUsersData>

    /**
      新建主题-参数
     */
    @GET("/api/subject/publishSubjectBefore")
    suspend fun sendTopicBefore(): BaseApiBean<TopicBeforeData>

    /**
    主题统计榜周榜
     */
    @GET("/api/rank/heatWeek")
    suspend fun weeklySort(
        @Query("pageNum") pageNum: Int,
        @Query(
            "lastTime"
        ) lastTime: Long
    ): BaseApiBean<SortData>


    /**
    主题统计榜月榜
     */
    @GET("/api/rank/heatMonth")
    suspend fun monthlySort(
        @Query("pageNum") pageNum: Int,
        @Query(
            "lastTime"
        ) lastTime: Long
    ): BaseApiBean<SortData>

    /**
    发布或修改主题
     *
     */
    @POST("/api/subject/publishSubject")
    suspend fun saveTopic(@Body requestBody: RequestBody): BaseApiBean<SaveTopicData>

    /**
    创建的主题列表
     *
     */
    @GET("/api/subject/specialSubjectCreateList")
    suspend fun getCreateTopic(
        @Query("pageNum") pageNum: Int,
        @Query("queryUserId") queryUserId: Long
    ): BaseApiBean<CircleData>


    /**
    参与的主题列表
     *
     */
    @GET("/api/subject/specialSubjectJoinList")
    suspend fun getJoinTopic(@Query("pageNum") pageNum: Int): BaseApiBean<CircleData>



    @HTTP(method = "DELETE", path = "/api/subject/remove", hasBody = true)
    suspend fun deleteTopic(@Body requestBody: RequestBody): BaseApiBean<Any>

    /**
     * 发布或修改互助
     *
     */
    @POST("/api/help/saveHelp")
    suspend fun saveHelp(@Body requestBody: RequestBody): BaseApiBean<Any>


    /**
     *图书馆
     *pageNum  	页码 10条每页
     *lastTime  上个列表最后一条的创建时间
     */
    @GET("/api/bigNewspapers/newsList")
    suspend fun getNewspaperList(
        @Query("pageNum") pageNum: Int,
        @Query("lastTime") lastTime: Long
    ): BaseApiBean<NewspaperListData>

    /**
     *图书推荐
     * pageNum  	页码 10条每页
     *lastTime   上个列表最后一条的创建时间
     */
    @GET("/api/bigNewspapers/recommendList")
    suspend fun getRecommendNewspaperList(
        @Query("pageNum") pageNum: Int,
        @Query("lastTime") lastTime: Long
    ): BaseApiBean<NewspaperData>

    /**
     *点赞 图书
     *isLike  	是否点赞 true：点赞， false：取消点赞
     */
    @POST("/api/bigNewspapers/like")
    suspend fun newspaperLike(@Body requestBody: RequestBody): BaseApiBean<NewspaperLikeData>


    /**
     *图书详情
     *newsId    图书id
     *
     */
    @GET("/api/bigNewspapers/newsDetail")
    suspend fun getNewspaperDetail(@Query("newsId") newsId: Long): BaseApiBean<NewspaperDetailData>


    /**
     *互助列表
     *
     *pageNum  页
     */
    @GET("/api/help/getHelpList")
    suspend fun getHelpList(@Query("pageNum") pageNum: Int): BaseApiBean<HelpData>


    /**
     *互助详情
     *
     *momentId  说说id
     */
    @GET("/api/help/getHelpDetail")
    suspend fun getHelpDe(@Query("momentId") momentId: Long): BaseApiBean<HelpDeData>


    /**
     *用户互助列表
     */
    @GET("/api/help/getHelpListByUser")
    suspend fun getHelpByUser(
        @Query("pageNum") pageNum: Int,
        @Query("orderType") orderType: Int
    ): BaseApiBean<MyHelpData>

    /**
    user    查询用户列表
     *pageNum  	页码 30条每页
     */
    @GET("/api/search/getUserList")
    suspend fun searchUser(@QueryMap params: Map<String, Any>): BaseApiBean<SearchData>


    /**
     *查询主题列表
     *pageNum  	页码 30条每页
     */
    @GET("/api/search/getSubjectList")
    suspend fun searchSubject(@QueryMap params: Map<String, Any>): BaseApiBean<SearchData>


    /**
     *主题说说   查询标签下单体说说
     *pageNum  	页码 30条每页
     */
    @GET("/api/search/getMomentList")
    suspend fun searchMoment(@QueryMap params: Map<String, Any>): BaseApiBean<SearchData>


    /**
     * 互助  查询标签下互助说说
     *pageNum  	页码 30条每页
     */
    @GET("/api/search/getHelpList")
    suspend fun searchHelp(@QueryMap params: Map<String, Any>): BaseApiBean<SearchData>


    /**
     * Fetches IM login data as an IMLoginData inside BaseApiBean, with searchType as the only
     * query parameter. Retrofit's default conversion turns the Int into its toString form, so a
     * value of 2 goes out as searchType=2. Unlike the list endpoints, it takes no page or cursor
     * argument. As a suspend function it can only be called from a coroutine or another suspend
     * function. Retrofit runs the request asynchronously through OkHttp and resumes the caller
     * with the decoded body or the thrown exception.
     */
    @GET("/api/im/getUserSig")
    suspend fun getUserSig(@Query("searchType") searchType: Int): BaseApiBean<IMLoginData>

    @HTTP(method = "DELETE", path = "/api/im/groupExit", hasBody = true)
    suspend fun groupExit(@Body body: RequestBody): BaseApiBean<Any>

    @HTTP(method = "DELETE", path = "/api/help/deleteHelp", hasBody = true)
    suspend fun deleteHelp(@Body requestBody: RequestBody): BaseApiBean<Any>


}
