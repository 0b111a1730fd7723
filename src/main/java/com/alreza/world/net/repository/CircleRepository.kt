/*
 * Repository that turns arguments from the app into CircleApi requests for circles and topics,
 * newspapers, weekly and monthly rankings, help posts, search, articles, labels, and IM sign-in
 * data, and returns each outcome as the NetResult produced by the call block inherited from
 * BaseRepository. One lazily created instance, reached through instance or getInstance, owns a
 * single CircleApi built on first use. Read-only methods pass their arguments straight through as
 * request parameters. Mutating methods first build a JSONObject and encode it as a UTF-8
 * application/json body. The search methods build a query map instead. Every method is a suspend
 * function, so callers must run it from a coroutine.
 */
package com.alreza.world.net.repository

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
import com.alreza.world.net.BaseRepository
import com.alreza.world.net.NetResult
import com.alreza.world.net.api.CircleApi
import com.alreza.world.tool.StringUtils
import com.facebook.react.bridge.ReadableMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The constructor is private, so the companion is the only place an instance is created.
 */
class CircleRepository private constructor(): BaseRepository() {

    companion object{
        /**
         * Volatile makes a write of sInstance by one thread visible to threads that read it
         * without holding the lock.
         */
        @Volatile
        private var sInstance: CircleRepository? = null
        /**
         * The getter is renamed for the JVM because a property getter named getInstance would
         * clash with the getInstance function below; Kotlin callers can use either form.
         */
        @get:JvmName("instanceRef") val instance get() = getInstance()
        /**
         * This uses double-checked locking. The first read skips the lock once the instance
         * exists. The second read inside synchronized on the companion stops two racing threads
         * from each creating an instance.
         */
        fun getInstance() =
            sInstance ?: synchronized(this) {
                sInstance ?: CircleRepository().also { sInstance = it }
            }
    }

    /**
     * CircleApiProvider is used as the lazy initializer, so it runs only when mApi is first read.
     * Default lazy is synchronized, so concurrent first reads still produce one CircleApi.
     */
    private val mApi: CircleApi by lazy(CircleApiProvider)

    /**
     * CircleData is the result type shared with the hot circle, hot, joined and created topic
     * lists and labelTopic, so a change to it affects all of them.
     */
    suspend fun getCircleList(pageNum: Int,tagId:Int): NetResult<BaseApiBean<CircleData>>{
        return call{
            mApi.getCircleList(pageNum,tagId)
        }
    }
    suspend fun getHotCircleList(pageNum: Int): NetResult<BaseApiBean<CircleData>>{
        return call{
            mApi.getHotCircleList(pageNum)
        }
    }

  suspend fun getHotTopic(pageNum: Int): NetResult<BaseApiBean<CircleData>>{
        return call{
            mApi.getHotTopic(pageNum)
        }
    }
    suspend fun getJoinTopic(pageNum: Int): NetResult<BaseApiBean<CircleData>>{
        return call{
            mApi.getJoinTopic(pageNum)
        }
    }
    /**
     * userId selects whose created topics are listed; pageNum and userId are sent unchanged.
     */
    suspend fun getCreateTopic(pageNum: Int,userId:Long): NetResult<BaseApiBean<CircleData>>{
        return call{
            mApi.getCreateTopic(pageNum,userId)
        }
    }
    /**
     * The three values are forwarded as given; no zero value is dropped here, unlike the search
     * methods.
     */
    suspend fun getCircleDetail(subjectId:Int,pageNum:Int,lastId:Long): NetResult<BaseApiBean<CircleDetailData>>{
        return call{
            mApi.getCircleDetail(subjectId,pageNum,lastId)
        }
    }

    /**
     * lastTime travels with pageNum on the newspaper and ranking lists; the repository does not
     * check or adjust it.
     */
    suspend fun getRecommendNewspaperList(pageNum: Int,lastTime:Long): NetResult<BaseApiBean<NewspaperData>>{
        return call{
            mApi.getRecommendNewspaperList(pageNum,lastTime)
        }
    }
    suspend fun getNewspaperList(pageNum: Int,lastTime:Long): NetResult<BaseApiBean<NewspaperListData>>{
        return call{
            mApi.getNewspaperList(pageNum,lastTime)
        }
    }

    suspend fun getNewspaperDetail(newsId: Long): NetResult<BaseApiBean<NewspaperDetailData>>{
        return call{
            mApi.getNewspaperDetail(newsId)
        }
    }
    /**
     * newsId is a Double and goes into the body as a JSON number; JSONObject.put rejects NaN or
     * infinite doubles with a JSONException before any request is made.
     */
    suspend fun newspaperLike(newsId:Double,type:Int): NetResult<BaseApiBean<NewspaperLikeData>>{
        val jsonObject = JSONObject()
        jsonObject.put("newsId",newsId)
        jsonObject.put("type",type)
        val jsonString = jsonObject.toString()
        // Every JSON body in this class uses this same fixed media type string, so
        // toMediaTypeOrNull parses it and the body is labelled UTF-8 JSON.
        val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call{
            mApi.newspaperLike(requestBody)
        }
    }

    suspend fun weeklySort(pageNum: Int,lastTime:Long): NetResult<BaseApiBean<SortData>>{
        return call{
            mApi.weeklySort(pageNum,lastTime)
        }
    }
    suspend fun monthlySort(pageNum: Int,lastTime:Long): NetResult<BaseApiBean<SortData>>{
        return call{
            mApi.monthlySort(pageNum,lastTime)
        }
    }

  suspend fun getHelpList(pageNum: Int): NetResult<BaseApiBean<HelpData>>{
        return call{
            mApi.getHelpList(pageNum)
        }
    }

   /**
    * When the caller omits orderType, 1 is sent.
    */
   suspend fun getHelpByUser( pageNum: Int,orderType:Int=1): NetResult<BaseApiBean<MyHelpData>>{
        return call{
            mApi.getHelpByUser(pageNum,orderType)
        }
    }

   suspend fun saveHelp(readableMap: ReadableMap): NetResult<BaseApiBean<Any>>{
        val jsonArray = JSONArray()
        val array = readableMap.getArray("imgUrlList")
        // The image array contributes only when it is present and non-empty. Its elements are
        // copied in order without conversion.
        if(array!=null&&array.toArrayList()!=null&&array.toArrayList().isNotEmpty()){
            for(index in array.toArrayList()){
                jsonArray.put(index)
            }
        }
        val jsonObject = JSONObject()
        // If getString yields null for title or content, JSONObject.put removes that key, so the
        // body simply lacks it.
        jsonObject.put("title",readableMap.getString("title"))
        jsonObject.put("content",readableMap.getString("content"))
        // With no images the imgUrlList key is left out entirely. For example, an empty array
        // gives a body of {"title":…,"content":…} only.
        if(jsonArray.length()>0){
            jsonObject.put("imgUrlList",jsonArray)
        }
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call{
            mApi.saveHelp(requestBody)
        }
    }
   suspend fun getHelpDe(momentId:Long): NetResult<BaseApiBean<HelpDeData>>{
        return call{
            mApi.getHelpDe(momentId)
        }
    }
    /**
     * The body holds a single key, momentId. deleteTopic and labelSign follow the same single-key
     * pattern with their own ids.
     */
    suspend fun deleteHelp(momentId: Long): NetResult<BaseApiBean<Any>>{
        val jsonObject = JSONObject()
        jsonObject.put("momentId",momentId)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return call{
            mApi.deleteHelp(requestBody)
        }
    }

    /**
     * Parameters go as a query map. A lastId of 0 is treated as absent and the key is omitted. For
     * example, searchMoment(1, 0, "cat") sends pageNum=1 and searchStr=cat, while lastId 57 adds
     * lastId=57.
     */
    suspend fun searchMoment(pageNum: Int,lastId:Long,searchStr:String): NetResult<BaseApiBean<SearchData>>{
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = pageNum
        map["searchStr"] = searchStr
        if(lastId != 0L){
            map["lastId"] = lastId
        }
        return call{
            mApi.searchMoment(map)
        }
    }

    suspend fun searchHelp(pageNum: Int,lastId:Long,searchStr:String): NetResult<BaseApiBean<SearchData>>{
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = pageNum
        map["searchStr"] = searchStr
        if(lastId != 0L){
            map["lastId"] = lastId
        }
        return call{
            mApi.searchHelp(map)
        }
    }

 /**
  * This works like the other searches, except that source is always sent, whatever its value.
  */
 suspend fun searchSubject(pageNum: Int,lastId:Long,searchStr:String,source:Int): NetResult<BaseApiBean<SearchData>>{
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = pageNum
        map["searchStr"] = searchStr
        map["source"] = source
        if(lastId != 0L){
            map["lastId"] = lastId
        }
        return call{
            mApi.searchSubject(map)
        }
    }

    suspend fun searchUser(pageNum: Int,lastId:Long,searchStr:String): NetResult<BaseApiBean<SearchData>>{
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = pageNum
        map["searchStr"] = searchStr
        if(lastId != 0L){
            map["lastId"] = lastId
        }
        return call{
            mApi.searchUser(map)
        }
    }

    suspend fun getArticle(pageNum: Int,articleType:Int): NetResult<BaseApiBean<ArticleData>>{
        return call{
            mApi.getArticle(pageNum,articleType)
        }
    }
    suspend fun viewArticle(articleId:Long): NetResult<BaseApiBean<Any>>{
        return call{
            mApi.viewArticle(articleId)
        }
    }
    suspend fun waConDe(articleId:Long): NetResult<BaseApiBean<WaConDeData>>{
        return call{
            mApi.waConDe(articleId)
        }
    }
    /**
     * The id is sent under the key objId, not momentId, together with type.
     */
    suspend fun likeArticle(momentId: Long,type:Int): NetResult<BaseApiBean<LikeContentData>>{
        val jsonObject = JSONObject()
        jsonObject.put("objId",momentId)
        jsonObject.put("type",type)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return call{
            mApi.likeArticle(requestBody)
        }
    }
    suspend fun sendTopicBefore(): NetResult<BaseApiBean<TopicBeforeData>>{
        return call{
            mApi.sendTopicBefore()
        }
    }
    suspend fun saveTopic(readableMap: ReadableMap): NetResult<BaseApiBean<SaveTopicData>>{
        val jsonArray = JSONArray()

        // labelList is read only when the key exists; otherwise the body still carries an empty
        // list.
        if(readableMap.hasKey("labelList")){
            val array = readableMap.getArray("labelList")
            if(array!=null&&array.toArrayList()!=null&&array.toArrayList().isNotEmpty()){
                for(index in array.toArrayList()){
                    // Entries whose text StringUtils.isEmpty accepts are skipped. The rest are
                    // parsed with toInt, so "12" becomes 12, and text that is not an integer
                    // throws NumberFormatException before any request is sent.
                    if(!StringUtils.isEmpty(index.toString())){
                        jsonArray.put(index.toString().toInt())
                    }
                }
            }
        }

        val jsonObject = JSONObject()
        jsonObject.put("title",readableMap.getString("title"))
        jsonObject.put("content",readableMap.getString("content"))
        jsonObject.put("coverUrl",readableMap.getString("coverUrl"))
        // Unlike imgUrlList in saveHelp, labelList is always included, as [] when no labels were
        // given.
        jsonObject.put("labelList",jsonArray)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return call{
            mApi.saveTopic(requestBody)
        }
    }
    /**
     * queryNum is forwarded beside pageNum with no bounds check.
     */
    suspend fun getLabelHot(pageNum: Int,queryNum:Int): NetResult<BaseApiBean<HotCirData>>{
        return call{
            mApi.getLabelHot(pageNum,queryNum)
        }
    }
    suspend fun getUserLabel(pageNum: Int,queryUserId:Long): NetResult<BaseApiBean<HotCirData>>{
        return call{
            mApi.getUserLabel(pageNum,queryUserId)
        }
    }
    suspend fun getLabelInfo(labelId:Int): NetResult<BaseApiBean<LabelInfo>>{
        return call{
            mApi.getLabelInfo(labelId)
        }
    }
    // type 0 loads all content of the label, any other value the followed content
    suspend fun getLabelCon(labelId:Int,pageNum:Int,lastTimeId:Long,type:Int): NetResult<BaseApiBean<LabelCareData>>{
        // Both branches take the same paging arguments and return LabelCareData, so callers can
        // switch type without changing how they parse the result.
        if(type==0){
            return call{
                mApi.labelAllCon(labelId,pageNum,lastTimeId)
            }
        }else{
            return call{
                mApi.labelCareCon(labelId,pageNum,lastTimeId)
            }
        }
    }
    suspend fun moreLabels(): NetResult<BaseApiBean<MoreLabelData>>{
        return call{
            mApi.moreLabels()
        }
    }

    /**
     * position is passed through untouched alongside labelId and pageNum.
     */
    suspend fun labelTopic(labelId: Int,pageNum: Int,position:Int): NetResult<BaseApiBean<CircleData>>{
        return call{
            mApi.labelTopic(labelId,pageNum,position)
        }
    }
    suspend fun labelVideos(pageNum: Int,labelId:Int): NetResult<BaseApiBean<LabelVideoData>>{
        return call{
            mApi.labelVideos(pageNum,labelId)
        }
    }
    suspend fun labelSign(labelId:Int): NetResult<BaseApiBean<Any>>{
        val jsonObject = JSONObject()
        jsonObject.put("labelId",labelId)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return call{
            mApi.labelSign(requestBody)
        }
    }
    suspend fun deleteTopic(subjectId:Long): NetResult<BaseApiBean<Any>>{
        val jsonObject = JSONObject()
        jsonObject.put("subjectId",subjectId)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return call{
            mApi.deleteTopic(requestBody)
        }
    }
    /**
     * lastId is sent even when it is 0, unlike the search methods, which drop it.
     */
    suspend fun labelUser(pageNum: Int,labelId:Int,lastId:Long): NetResult<BaseApiBean<LabelUsersData>>{
        return call{
            mApi.labelUser(pageNum,labelId,lastId)
        }
    }
    /**
     * searchType is the only input; the response is parsed as IMLoginData.
     */
    suspend fun getUserSig(searchType:Int): NetResult<BaseApiBean<IMLoginData>>{
        return call{
            mApi.getUserSig(searchType)
        }
    }
    /**
     * groupId is a String, so it goes into the body as a JSON string rather than a number.
     */
    suspend fun groupExit(groupId: String): NetResult<BaseApiBean<Any>>{
        val jsonObject = JSONObject()
        jsonObject.put("groupId",groupId)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return call{
            mApi.groupExit(requestBody)
        }
    }



}
