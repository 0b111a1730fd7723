/*
 * Exposes the home-feed, publishing and course endpoints of HomeApi as suspend functions that
 * return the server reply as a NetResult through the call helper inherited from BaseRepository.
 * Most methods pass their arguments straight through. A few first build a JSON request body with
 * org.json and OkHttp, or a query map that leaves out zero or empty values. publishContent turns a
 * React Native ReadableMap into that JSON body. One shared instance is created on first access,
 * and its HomeApi is likewise built only on first use.
 */
package com.alreza.world.net.repository

import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.ColumnData
import com.alreza.world.data.ColumnVideoData
import com.alreza.world.data.CourseData
import com.alreza.world.data.CourseDetailData
import com.alreza.world.data.FriendsData
import com.alreza.world.data.HomeDetailData
import com.alreza.world.data.HotData
import com.alreza.world.data.LikeContentData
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
import com.alreza.world.net.BaseRepository
import com.alreza.world.net.NetResult
import com.alreza.world.net.api.HomeApi
import com.alreza.world.tool.StringUtils
import com.facebook.react.bridge.ReadableMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The private constructor forces every caller through the companion, so all callers share one
 * repository and one HomeApi.
 */
class HomeRepository private constructor() : BaseRepository() {
    companion object {
        @Volatile
        private var sInstance: HomeRepository? = null
        /**
         * Kotlin callers read instance. The JvmName annotation renames its getter to instanceRef
         * so that it does not clash on the JVM with the getInstance function below.
         */
        @get:JvmName("instanceRef") val instance get() = getInstance()
        fun getInstance(): HomeRepository {
            // Double-checked locking: the outer null check avoids taking the lock once the
            // instance exists, and the inner check stops two threads that both saw null from each
            // constructing one.
            return sInstance ?: synchronized(this) {
                sInstance ?: HomeRepository().also { sInstance = it }
            }
        }
    }

    /**
     * lazy takes HomeApiProvider as its initializer, so the API object is built on the first
     * request rather than when the singleton is constructed.
     */
    private val mApi: HomeApi by lazy(HomeApiProvider)

    /**
     * call runs the request block and produces the returned NetResult; searchType defaults to 0
     * when the caller omits it.
     */
    suspend fun getHotList(pageNum: Int, lastTime: Long, objId: Int, searchType: Int = 0): NetResult<BaseApiBean<HotData>> {
        return call { mApi.getHotList(pageNum, lastTime, objId, searchType) }
    }


    suspend fun getLikeList(pageNum: Int, lastTime: Long, objId: Int, searchType: Int = 0): NetResult<BaseApiBean<HotData>> {
        return call { mApi.getHotList(pageNum, lastTime, objId, searchType) }
    }

    suspend fun getFriendsList(pageNum: Int, lastTime: Long, objId: Int, searchType: Int = 0): NetResult<BaseApiBean<HotData>> {
        return call { mApi.getHotList(pageNum, lastTime, objId, searchType) }
    }

    suspend fun getFollowList(pageNum: Int, lastTime: Long, maxId: Long): NetResult<BaseApiBean<FriendsData>> {
        return call { mApi.getFriendsList(pageNum, lastTime, maxId) }
    }

    suspend fun getMomentLabel(pageNum: Int, lastTime: Long, labelId: Int): NetResult<BaseApiBean<MomentLabelData>> {
        return call { mApi.getMomentLabel(pageNum, lastTime, labelId) }
    }

    /**
     * momentIds is copied into a JSONArray, so the key is present in the body even for an empty
     * list, where it is sent as [].
     */
    suspend fun getMomentList(searchType: Int, lastTime: Long, momentIds: List<Long>, objId: Int, action: Int): NetResult<BaseApiBean<MomentData>> {
        val idArray = JSONArray()
        if (momentIds.isNotEmpty()) {
            for (id in momentIds) {
                idArray.put(id)
            }
        }
        val jsonObject = JSONObject()
        jsonObject.put("searchType", searchType)
        jsonObject.put("lastTime", lastTime)
        jsonObject.put("momentIds", idArray)
        jsonObject.put("objId", objId)
        jsonObject.put("action", action)
        // Serialised as a UTF-8 JSON body; for example, ids [5, 7] and action 2 produce a body
        // containing "momentIds":[5,7] and "action":2.
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.getMomentList(body) }
    }

    suspend fun getHomeDetail(momentId: Long): NetResult<BaseApiBean<HomeDetailData>> {
        return call { mApi.getHomeDetail(momentId) }
    }
    suspend fun getSchoolList(pageNum: Int): NetResult<BaseApiBean<SchoolData>> {
        return call { mApi.getSchoolList(pageNum) }
    }

    suspend fun getLocation(lng: String, lat: String): NetResult<BaseApiBean<LocationData>> {
        return call { mApi.getLocation(lng, lat) }
    }

    suspend fun getPublishBefore(lng: String, lat: String): NetResult<BaseApiBean<PublishBeforeData>> {
        return call { mApi.getPublishBefore(lng, lat) }
    }

    suspend fun getPublishBePa(pageNum: Int, queryNum: Long, queryTitle: String): NetResult<BaseApiBean<PublishBeData>> {
        return call { mApi.getPublishBePa(pageNum, queryNum, queryTitle) }
    }

    /**
     * Reads a React Native map, copies its lists into JSON arrays and posts the assembled object
     * as a UTF-8 JSON body.
     */
    suspend fun publishContent(readableMap: ReadableMap): NetResult<BaseApiBean<PublishData>> {
        val urlArray = JSONArray()
        val imgUrlList = readableMap?.getArray("imgUrlList")
        imgUrlList?.let {
            if (imgUrlList.size() > 0) {
                for (i in 0 until imgUrlList.size()) {
                    val string = imgUrlList.getString(i)
                    urlArray.put(string)
                }
            }
        }
        // Subject ids are read with getInt, so each entry must be numeric; the array stays empty
        // if the key is missing or the list has no items.
        val bList = JSONArray()
        if (readableMap.hasKey("subjectIdList")) {
            val subjectIdList = readableMap?.getArray("subjectIdList")
            subjectIdList?.let {
                if (subjectIdList.size() > 0) {
                    for (i in 0 until subjectIdList.size()) {
                        val string = subjectIdList.getInt(i)
                        bList.put(string)
                    }
                }
            }
        }

        val pList = JSONArray()
        if (readableMap.hasKey("labelList")) {
            val labelList = readableMap?.getArray("labelList")
            labelList?.let {
                if (labelList.size() > 0) {
                    for (i in 0 until labelList.size()) {
                        val string = labelList.getInt(i)
                        pList.put(string)
                    }
                }
            }
        }
        // Each atList entry is a map whose u is read as a double and n as a string, copied into a
        // new JSON object with those two keys.
        val kList = JSONArray()
        if (readableMap.hasKey("atList")) {
            val atList = readableMap?.getArray("atList")
            atList?.let {
                if (atList.size() > 0) {
                    for (i in 0 until atList.size()) {
                        val jsonObject = JSONObject()
                        val map = atList.getMap(i)
                        jsonObject.put("u", map.getDouble("u"))
                            .put("n", map.getString("n"))
                        kList.put(jsonObject)
                    }
                }
            }
        }
        // content, adCode and weather keep their names, while the map's cityName is sent under the
        // key location.
        val jsonObject = JSONObject()
        jsonObject.put("content", readableMap.getString("content"))
            .put("adCode", readableMap.getString("adCode"))
            .put("location", readableMap.getString("cityName"))
            .put("weather", readableMap.getString("weather"))
        // The image list is sent only when it holds at least one URL, whereas the three id lists
        // below are sent whenever their key exists, even when empty.
        if (urlArray.length() > 0) {
            jsonObject.put("imgUrlList", urlArray)
        }
        jsonObject.put("viewPermiss", readableMap.getInt("viewPermiss"))
        if (readableMap.hasKey("subjectIdList")) {
            jsonObject.put("subjectIdList", bList)
        }
        if (readableMap.hasKey("labelList")) {
            jsonObject.put("labelList", pList)
        }
        if (readableMap.hasKey("atList")) {
            jsonObject.put("atList", kList)
        }
        jsonObject.put("momentType", readableMap.getInt("momentType"))
        // Only momentType 0 adds video fields. videoUrl and coverUrl are added only when
        // StringUtils.isEmpty reports them non-empty, and duration only when its key is present.
        if (readableMap.getInt("momentType") == 0) {
            if (!StringUtils.isEmpty(readableMap.getString("videoUrl"))) {
                jsonObject.put("videoUrl", readableMap.getString("videoUrl"))
            }
            if (!StringUtils.isEmpty(readableMap.getString("coverUrl"))) {
                jsonObject.put("coverUrl", readableMap.getString("coverUrl"))
            }
            if (readableMap.hasKey("duration")) {
                jsonObject.put("duration", readableMap.getInt("duration"))
            }
        }
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.publishContent(body) }
    }

    /**
     * The body holds just the moment id, for example {"momentId":42}.
     */
    suspend fun deleteContent(momentId: Long): NetResult<BaseApiBean<Any>> {
        val jsonObject = JSONObject()
        jsonObject.put("momentId", momentId)
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.deleteContent(body) }
    }

    /**
     * type is forwarded unchanged beside the moment id in the JSON body.
     */
    suspend fun likeContent(momentId: Long, type: Int): NetResult<BaseApiBean<LikeContentData>> {
        val jsonObject = JSONObject()
        jsonObject.put("momentId", momentId)
        jsonObject.put("type", type)
        val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.likeContent(body) }
    }

    /**
     * reginonCode is passed through as the API's third argument.
     */
    suspend fun getCourseByLabel(pageNum: Int, labelId: Int, reginonCode: String): NetResult<BaseApiBean<CourseData>> {
        return call { mApi.getCourseByLabel(pageNum, labelId, reginonCode) }
    }

    /*观看纪录*/
    suspend fun getCourseWatch(courseId: Long): NetResult<BaseApiBean<Any>> {
        return call { mApi.getCourseWatch(courseId) }
    }

    /**
     * An agencyId of 0, the default, selects the plain detail endpoint. Any other value calls the
     * agency endpoint with both ids, and both calls yield CourseDetailData.
     */
    suspend fun getCourseDetail(seriesId: Long, agencyId: Long = 0L): NetResult<BaseApiBean<CourseDetailData>> {
        return if (agencyId==0L){
            call { mApi.getCourseDetail(seriesId) }
        }else{
            call { mApi.getAgencyDetail(seriesId,agencyId)}
        }
    }

    suspend fun getMyZoneList(pageNum: Int, lastId: Long): NetResult<BaseApiBean<MyZoneData>> {
        return call { mApi.getMyZoneList(pageNum, lastId) }
    }

    suspend fun getNewestList(pageNum: Int, lastId: Long): NetResult<BaseApiBean<NewestData>> {
        return call { mApi.getNewestList(pageNum, lastId) }
    }

    suspend fun getColumnData(pageNum: Int, columnId: Int, lastId: Long): NetResult<BaseApiBean<ColumnData>> {
        return call { mApi.getColumnData(pageNum, columnId, lastId) }
    }

    suspend fun getMomentVideoList(pageNum: Int, columnId: Long, userId: Long): NetResult<BaseApiBean<ColumnVideoData>> {
        // pageNum is always sent. columnId goes under the key homeId, and it and userId are added
        // only when non-zero; for example, (2, 0, 9) gives {pageNum=2, userId=9}.
        val map = mutableMapOf<String, Any>()
        map.put("pageNum", pageNum)
        if (columnId != 0L) {
            map.put("homeId", columnId)
        }
        if (userId != 0L) {
            map.put("userId", userId)
        }
        return call { mApi.getMomentVideoList(map) }
    }

    suspend fun getVideoDetail(momentId: Long): NetResult<BaseApiBean<VideoDetailData>> {
        return call { mApi.getVideoDetail(momentId) }
    }
    
    suspend fun getRecommend(pageNum: Int, searchType: Int, objId: Long, lastId: String): NetResult<BaseApiBean<RecommendListData>> {
        val map = mutableMapOf<String, Any>()
        map.put("pageNum",pageNum)
        map.put("searchType", searchType)
        // lastId is left out when it is the empty string, and objId when it is 0; for example, (1,
        // 3, 8, "x1") sends all four keys, while objId 0 drops only objId.
        if (lastId!=""){
            map.put("lastId", lastId)
        }
        if (objId!=0L){
            map.put("objId", objId)
        }
        return call { mApi.getRecommend(map) }
    }

    /**
     * pageNum and temAction are forwarded to the API's recomTwo method.
     */
    suspend fun recomTemplate( pageNum:Int,temAction: Int): NetResult<BaseApiBean<TemplateData>> {
        return call { mApi.recomTwo(pageNum,temAction) }
    }
}
