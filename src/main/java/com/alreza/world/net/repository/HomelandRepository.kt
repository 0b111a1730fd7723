/*
 * Builds the request for each homeland endpoint and passes the matching HomelandApi invocation as
 * a lambda to the inherited call, which returns a NetResult wrapping the server's BaseApiBean.
 * Reads send a query map or plain arguments. Writes serialize a JSONObject into a UTF-8 JSON
 * request body. Optional filters holding zero or an empty string are left out of the map or body
 * rather than sent. The API object is created on first use, and the repository is one shared
 * instance reached through getInstance or instance.
 */
package com.alreza.world.net.repository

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
import com.alreza.world.net.BaseRepository
import com.alreza.world.net.NetResult
import com.alreza.world.net.api.HomelandApi
import com.alreza.world.tool.StringUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The private constructor means the only way to get a repository is through the companion's
 * getInstance.
 */
class HomelandRepository private constructor() : BaseRepository() {

    /**
     * Kotlin's lazy with no mode argument is synchronized, so HomelandApiProvider runs at most
     * once, on the first request from any thread.
     */
    private val mApi: HomelandApi by lazy(HomelandApiProvider)

    suspend fun getHomeTypeList(homeId: Long): NetResult<BaseApiBean<HomeTypeData>> {
        val map = mutableMapOf<String, Any>()
        // Zero means no home is chosen, so the key is left out. For example, getHomeTypeList(0)
        // sends an empty map, while getHomeTypeList(7) sends {homeId=7}.
        if (homeId != 0L){
            map.put("homeId", homeId)
        }
        return call { mApi.getHomeTypeList(map) }
    }

    suspend fun getHomeMemberList(
        pageNum: Int,
        homeId: Long,
    ): NetResult<BaseApiBean<HomeMemberData>> {

        return call {
            mApi.getHomeMemberList(pageNum, homeId)
        }
    }
    /**
     * Callers that don't pass pageSize get pages of 10.
     */
    suspend fun getUserHomeList(
        pageNum: Int,
        pageSize: Int = 10,
    ): NetResult<BaseApiBean<UserHomeListData>> {

        return call {
            mApi.getUserHomeList(pageNum, pageSize)
        }
    }
    suspend fun saveHome(
        homeName: String,
        homeTypeId: Int,
        viewPermiss: Int,
    ): NetResult<BaseApiBean<CreateHomeData>> {
        val json = JSONObject()
        json.put("homeName",homeName)
        json.put("homeTypeId",homeTypeId)
        json.put("viewPermiss",viewPermiss)
        // The same serialize-then-wrap step is repeated in every write method, and each body
        // carries the content type application/json with charset utf-8.
        val mRequestBody: RequestBody = json.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call {
            mApi.saveHome(mRequestBody)
        }
    }
    suspend fun editHome(
        homeName: String,
        homeTypeId: Int,
        homeId: Long,
        viewPermiss: Int,
    ): NetResult<BaseApiBean<Any>> {
        val json = JSONObject()
        json.put("homeName",homeName)
        json.put("homeTypeId",homeTypeId)
        json.put("homeId",homeId)
        json.put("viewPermiss",viewPermiss)
        val mRequestBody: RequestBody = json.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call {
            mApi.editHome(mRequestBody)
        }
    }
    suspend fun memberOperate(
        homeId: Long,
        removeIdList: ArrayList<Any>,
        type: Int,
    ): NetResult<BaseApiBean<Any>> {
        val jsonArray = JSONArray()
        // Each element is put into the array as it is. An empty list still produces
        // "removeIdList":[] in the body, so the key is always present.
        if (removeIdList.isNotEmpty()) {
            for (item in removeIdList) {
                jsonArray.put(item)
            }
        }

        val json = JSONObject()
        json.put("homeId",homeId)
        json.put("removeIdList",jsonArray)
        json.put("type",type)
        val mRequestBody: RequestBody = json.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call {
            mApi.memberOperate(mRequestBody)
        }
    }
    suspend fun dismissHome(
        homeId: Long,
    ): NetResult<BaseApiBean<Any>> {

        val json = JSONObject()
        json.put("homeId",homeId)
        val mRequestBody: RequestBody = json.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call {
            mApi.dismissHome(mRequestBody)
        }
    }
    suspend fun inviteDetail(
        pageNum: Int,
        lastTime: Long,
        homeId: Long,
    ): NetResult<BaseApiBean<InviteMemberData>> {

        // pageNum is always sent. lastTime and homeId are added only when non-zero, so
        // inviteDetail(1, 0, 5) sends {pageNum=1, homeId=5}.
        val map = mutableMapOf<String, Any>(
            "pageNum" to pageNum,
        )
        if (lastTime != 0L){
            map.put("lastTime", lastTime)
        }
        if (homeId != 0L){
            map.put("homeId", homeId)
        }
        return call { mApi.inviteDetail(map) }
    }
    suspend fun getDefaultHome(
    ): NetResult<BaseApiBean<Long>> {
        return call { mApi.getDefaultHome() }
    }

    suspend fun getHomeInfo(
        homeId: Long,
        source: Int,
    ): NetResult<BaseApiBean<HomeInfoData>> {
        return call { mApi.getHomeInfo(homeId, source) }
    }
    suspend fun getHomeDynamic(
        pageNum: Int,
        homeId: Long,
        lastId: Long,
    ): NetResult<BaseApiBean<HomeDynamicData>> {
        return call { mApi.getHomeDynamic(pageNum, homeId, lastId) }
    }
    suspend fun editHomeCover(
        homeId: Long,
        coverUrl: String,
    ): NetResult<BaseApiBean<Any>> {
        val json = JSONObject()
        json.put("homeId",homeId)
        json.put("coverUrl",coverUrl)
        val mRequestBody: RequestBody = json.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call {
            mApi.editHomeCover(mRequestBody)
        }
    }
    suspend fun getCareValRank(
        homeTypeId: Int,
        thisHomeId: Long,
        queryTime: Long,
        dateNo: Int,
        pageNum: Int,
    ): NetResult<BaseApiBean<HomelandRankData>> {
        // homeTypeId, thisHomeId and pageNum are sent even when they are zero. Only queryTime and
        // dateNo are dropped when they are zero.
        val map = mutableMapOf<String, Any>(
            "homeTypeId" to homeTypeId,
            "thisHomeId" to thisHomeId,
            "pageNum" to pageNum,
        )
        if (queryTime != 0L){
            map.put("queryTime", queryTime)
        }
        // A dateNo of 0 means no date filter. For example, getCareValRank(2, 9, 0, 0, 1) sends
        // {homeTypeId=2, thisHomeId=9, pageNum=1}.
        if (dateNo != 0){
            map.put("dateNo", dateNo)
        }
        return call { mApi.getCareValRank(map) }
    }
    suspend fun getRedFlag(
        homeId: Long,
        lastId: Int,
    ): NetResult<BaseApiBean<HomeFlagData>> {
        val map = mutableMapOf<String, Any>(
            "homeId" to homeId,
        )
        // When lastId is 0, the key is left out. The request then carries only homeId.
        if (lastId != 0){
            map.put("lastId", lastId)
        }
        return call { mApi.getRedFlag(map) }
    }
    suspend fun getCareValLog(
        homeId: Long,
        pageNum : Int,
        queryMonth: String,
    ): NetResult<BaseApiBean<CareValData>> {
        val map = mutableMapOf<String, Any>(
            "homeId" to homeId,
            "pageNum" to pageNum
        )
        // When StringUtils.isEmpty reports queryMonth as empty, the month filter is left out, and
        // the request carries only homeId and pageNum.
        if (!StringUtils.isEmpty(queryMonth)){
            map.put("queryMonth", queryMonth)
        }
        return call { mApi.getCareValLog(map) }
    }

    suspend fun sendHourLove(
        homeId: Long,
    ): NetResult<BaseApiBean<SendLoveData>> {
        val json = JSONObject()
        json.put("homeId",homeId)
        // source and sendNum are fixed here, so each call sends exactly one unit, with the source
        // HOUR_LOVE. Callers cannot change either value.
        json.put("source","HOUR_LOVE")
        json.put("sendNum",1)
        val mRequestBody: RequestBody = json.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.sendHourLove(mRequestBody) }
    }

    suspend fun agreeJoinHome(
        urlParam: String,
        remark: String,
    ): NetResult<BaseApiBean<HomeInfoBaseData>> {
        val json = JSONObject()
        json.put("urlParam",urlParam)
        // remark is optional. When it is empty, the body holds urlParam alone.
        if (!StringUtils.isEmpty(remark)){
            json.put("remark",remark)
        }
        val mRequestBody: RequestBody = json.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.agreeJoinHome(mRequestBody) }
    }

    suspend fun getRecomHome(
        homeIds: List<Long>,
    ): NetResult<BaseApiBean<RecomHomeData>> {
        // Passing an empty list sends {"homeIds":[]} rather than leaving the key out.
        val jsonArray = JSONArray()
        if (homeIds.isNotEmpty()) {
            for (item in homeIds) {
                jsonArray.put(item)
            }
        }

        val json = JSONObject()
        json.put("homeIds",jsonArray)

        val mRequestBody: RequestBody = json.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.getRecomHome(mRequestBody) }
    }

    suspend fun joinRecomHome(
        homeId: Long,
    ): NetResult<BaseApiBean<Any>> {
        val json = JSONObject()
        json.put("homeId",homeId)
        val mRequestBody: RequestBody = json.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.joinRecomHome(mRequestBody) }
    }

    // 获取活动列表
    suspend fun getActiviList(
        pageNum: Int,
    ): NetResult<BaseApiBean<ActiData>> {
        return call { mApi.getActiviList(pageNum) }
    }

    // 用户参加活动
    suspend fun joinActivi(
        actId: Long,
        joinHomeId: Long,
    ): NetResult<BaseApiBean<Any>> {
        val json = JSONObject()
        json.put("actId",actId)
        // When joinHomeId is 0, the body carries only actId.
        if (joinHomeId != 0L){
            json.put("joinHomeId",joinHomeId)
        }
        val mRequestBody: RequestBody = json.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.joinActivi(mRequestBody) }
    }

    suspend fun getSeries(
        typeId: Int,
        lastTime: Long,
    ): NetResult<BaseApiBean<SeriesData>> {
        val map = mutableMapOf<String, Any>(
            "typeId" to typeId,
        )
        // A lastTime of 0 means there is no earlier position, so only typeId is sent.
        if (lastTime != 0L){
            map.put("lastTime", lastTime)
        }
        return call { mApi.getSeries(map) }
    }

    companion object {
        @Volatile
        private var sInstance: HomelandRepository? = null
        /**
         * Without the JvmName, the getter for instance would compile to a JVM method named
         * getInstance(). That would clash with the getInstance function declared below.
         */
        @get:JvmName("instanceRef") val instance get() = getInstance()

        fun getInstance(): HomelandRepository {
            // This is double-checked locking. The first read skips the lock once the instance
            // exists. The second read, inside synchronized(this), stops two threads that both saw
            // null from each creating a repository.
            return sInstance ?: synchronized(this) {
                sInstance ?: HomelandRepository().also { sInstance = it }
            }
        }
    }
}
