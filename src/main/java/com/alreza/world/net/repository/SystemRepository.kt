/*
 * Wraps one remote API, reached through CommonApi, in a process-wide singleton that turns app or
 * React Native bridge values into request data. Methods with only simple arguments pass them
 * straight to the API. Methods that send a body build JSON with org.json, serialize it as
 * "application/json; charset=utf-8" and hand it to the API. Every request runs inside the
 * inherited call helper, and its NetResult is returned unchanged.
 */
package com.alreza.world.net.repository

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
import com.alreza.world.net.BaseRepository
import com.alreza.world.net.NetResult
import com.alreza.world.net.api.CommonApi
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class SystemRepository private constructor() : BaseRepository() {
    /**
     * Built on first access by SystemApiProvider; Kotlin's default lazy mode is synchronized, so
     * concurrent first calls still share one CommonApi.
     */
    private val mApi: CommonApi by lazy(SystemApiProvider)

    companion object {
        // Volatile lets the unlocked first check in getInstance see a fully constructed instance
        // written by another thread.
        @Volatile
        private var sInstance: SystemRepository? = null
        // Delegates to getInstance(); the JvmName renames the getter so it does not clash on the
        // JVM with the existing getInstance() method.
        @get:JvmName("instanceRef") val instance get() = getInstance()
        fun getInstance(): SystemRepository {
            // Double-checked locking: the outer check skips locking once the instance exists, and
            // the inner check stops two threads that both saw null from each building one.
            if (sInstance == null) {
                synchronized(this) {
                    if (sInstance == null) {
                        sInstance = SystemRepository()
                    }
                }
            }
            // The assertion cannot fail here, because sInstance is assigned before this point and
            // nothing shown resets it.
            return sInstance!!
        }
    }

    /**
     * 系统配置
     */
    suspend fun getSystemConfig(): NetResult<BaseApiBean<ConfigData>> {
        return call { mApi.getSystemConfig() }
    }

    /**
     * 通过地址获取banner
     */
    suspend fun getBannerByRegion(reginonCode: String): NetResult<BaseApiBean<BannerByRegionData>> {
        // The body is an array holding one object, so region "R1" is sent as
        // [{"reginonCode":"R1"}], with the key spelled exactly as the parameter.
        val array = JSONArray()
        val item = JSONObject()
        item.put("reginonCode", reginonCode)
        array.put(item)
        val requestBody =
            array.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return call { mApi.getBannerByRegion(requestBody) }
    }

    /**
     * 上传配置
     */
    suspend fun getUploadConfig(): NetResult<BaseApiBean<UpLoadConfigData>> {
        return call { mApi.getUploadConfig() }
    }

    /**
     * 反馈提交
     */
    suspend fun userFeedback(readableMap: ReadableMap): NetResult<BaseApiBean<RewardData>> {
        val fileListArray = JSONArray()
        val readFileList = readableMap.getArray("fileList")
        // A missing or empty fileList sends an empty array. Each entry becomes an object whose
        // suffix is always "jpg", whatever the URL holds.
        if (readFileList?.toArrayList()?.isNotEmpty() == true) {
            readFileList.toArrayList().forEach {
                val item = JSONObject()
                item.put("fileUrl", it)
                item.put("fileSuffix", "jpg")
                fileListArray.put(item)
            }
        }
        val parentItem = JSONObject()
        // These keys are read without hasKey checks, so the bridge map must supply type, content
        // and contact.
        parentItem.put("type", readableMap.getInt("type"))
        parentItem.put("content", readableMap.getString("content"))
        parentItem.put("contact", readableMap.getString("contact"))
        parentItem.put("fileList", fileListArray)

        val requestBody =
            parentItem.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return call { mApi.userFeedback(requestBody) }
    }

    /**
     *注销账号
     */
    suspend fun cancelAccount(bindPhone: String, code: String): NetResult<BaseApiBean<Any>> {
        val jsonObject = JSONObject()
        jsonObject.put("bindPhone", bindPhone)
        jsonObject.put("code", code)
        val requestBody =
            jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return call { mApi.cancelAccount(requestBody) }
    }

    /**
     *举报
     */
    suspend fun reportEvent(readableMap: ReadableMap): NetResult<BaseApiBean<Any>> {
        val imgUrlArray = JSONArray()
        val readFileList = readableMap.getArray("imgUrlList")
        // Unlike userFeedback, image URLs are copied as bare values into a flat array, with no
        // wrapper objects.
        if (readFileList?.toArrayList()?.isNotEmpty() == true) {
            readFileList.toArrayList().forEach {
                imgUrlArray.put(it)
            }
        }
        val parentItem = JSONObject()
        parentItem.put("type", readableMap.getInt("type"))
        parentItem.put("objType", readableMap.getInt("objType"))
        // objId is read as a double because JavaScript numbers cross the bridge as doubles. It
        // stays numeric here, unlike shareReport, which sends objId as a string.
        parentItem.put("objId", readableMap.getDouble("objId"))
        parentItem.put("content", readableMap.getString("content"))
        parentItem.put("imgUrlList", imgUrlArray)

        val requestBody =
            parentItem.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return call { mApi.reportEvent(requestBody) }
    }

    /**
     *帮助反馈列表
     */
    suspend fun helpQuestionList(pageNum: Int): NetResult<BaseApiBean<HelpQuestionData>> {
        // pageNum goes to the API as is, with no body and no range check here.
        return call { mApi.helpQuestionList(pageNum) }
    }

    /**
     *访问上报
     */
    suspend fun visitViewReport(readArray: ReadableArray): NetResult<BaseApiBean<Any>> {
        val parentItem = JSONArray()
        // An empty array skips the loop, and the request is still sent as {"viewList":[]}.
        if (readArray.size() > 0) {
            for (i in 0 until readArray.size()) {
                val item = readArray.getMap(i)
                val childItem = JSONObject()
                childItem.put("momentId", item.getDouble("momentId"))
                childItem.put("source", item.getInt("source"))
                // JSONObject.put returns the same object, so this line adds createTime and appends
                // the finished entry in one step.
                parentItem.put(childItem.put("createTime", item.getDouble("createTime")))
            }
        }

        val jsonObject = JSONObject()
        jsonObject.put("viewList", parentItem)

        val requestBody =
            jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return call { mApi.visitViewReport(requestBody) }
    }

    /**
     *更新弹窗
     */
    suspend fun apkSelfUpdateTips(): NetResult<BaseApiBean<UpdateTipsData>> {
        return call { mApi.apkSelfUpdateTips() }
    }

    /**
     *服务器分享上报
     */
    suspend fun shareReport(shareType: Int, objId: Long): NetResult<BaseApiBean<ShareData>> {
        val jsonObject = JSONObject()
        jsonObject.put("shareType", shareType)
        // The Long is sent as a string, so 42L becomes "objId":"42".
        jsonObject.put("objId", objId.toString())
        val requestBody =
            jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return call { mApi.shareReport(requestBody) }
    }

    /**
     *弹窗信息
     */
    suspend fun dialogInfo(position: Int): NetResult<BaseApiBean<DialogData>> {
        // position is passed straight through, with no body.
        return call { mApi.dialogInfo(position) }
    }

    /**
     *任务中心 点击跳转上报
     */
    suspend fun taskStateReport(linkType: Int): NetResult<BaseApiBean<RewardData>> {
        val jsonObject = JSONObject()
        jsonObject.put("linkType", linkType)
        val requestBody =
            jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return call { mApi.taskStateReport(requestBody) }
    }

    /**
     *操作上报
     */
    suspend fun operateReport(
        logId: Int,
        deviceId: Long,
        serialNumber: Int,
        processCode: String,
        remark: String
    ): NetResult<BaseApiBean<OperateData>> {
        val parentItem = JSONObject()
        // Zero means "not known", so a zero logId or deviceId leaves its key out of the body
        // instead of sending 0.
        if (logId != 0) {
            parentItem.put("logId", logId)
        }
        if (deviceId != 0L) {
            parentItem.put("deviceId", deviceId)
        }
        // The operation code is fixed, so every call reports LOGIN, whatever the other arguments
        // are.
        parentItem.put("operationCode", "LOGIN")
        parentItem.put("serialNumber", serialNumber)
        parentItem.put("processCode", processCode)
        parentItem.put("remark", remark)
        val requestBody =
            parentItem.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return call { mApi.operateReport(requestBody) }
    }

    /**
     *获取学校类型
     */
    suspend fun getSchoolType(): NetResult<BaseApiBean<SchoolTypeData>> {
        return call { mApi.getSchoolType() }
    }
}
