/*
 * Keeps the login verification record as a JSON string in shared preferences and parses it into an
 * instance cached in the companion. Building an instance loads and parses the stored string. save
 * stores new JSON and parses it, while clearAccountVerificationInfo empties both storage and
 * cache. The getters read whichever instance is cached, so they reflect the last successful parse.
 */
package com.alreza.world.data

import android.text.TextUtils
import com.alreza.world.MainApplication
import com.alreza.world.constant.Constant
import com.alreza.world.manager.AppToken
import com.alreza.world.tool.SPUtils
import org.json.JSONException
import org.json.JSONObject

class AccountVerificationInfo {
    companion object{
        private var verificationInfo: AccountVerificationInfo ?= null
        fun getVerificationInfo():AccountVerificationInfo{
            // With nothing cached, a new instance is built, and its init reloads storage and
            // caches itself if the JSON is non-empty. Empty storage yields a fresh, uncached
            // instance on every call.
            return verificationInfo ?: AccountVerificationInfo()
        }
    }
    private var ifReg: Int = 0 //判定手机号码登录是否是第一次 1：是 0：不是
    private var userId: Long = 0 // 用户ID
    private var userToken: String = "null" //     用户token
    private var ifBindPhone:Int = 0 //用户是否绑定手机号  1:绑定 0:未绑定
    init {
        verificationInfoData()
    }

    /**
     * 保存用户信息
     */
    fun save(verificationModel: String){
        // The token is cleared first, then the raw JSON is stored and parsed into this instance,
        // which becomes the cached one.
        AppToken.clear()
        SPUtils.put(MainApplication.context, Constant.VERIFICATION_INFO, verificationModel)
        verificationInfoObject(verificationModel)
    }
    /**
     * 清除用户信息
     */
    fun clearAccountVerificationInfo() {
        AppToken.clear()
        verificationInfo = null
        // An empty stored string makes later loads find nothing, so new instances stay uncached
        // and getters return defaults.
        SPUtils.put(MainApplication.context, Constant.VERIFICATION_INFO, "")
    }

    // 从SP取数据获取用户单例信息
    private fun verificationInfoData() {
        val verificationModel =
            SPUtils.getString(MainApplication.context, Constant.VERIFICATION_INFO)
        verificationInfoObject(verificationModel)
    }

    private fun verificationInfoObject(verificationModel: String?) {
        try {
            // Missing keys default to 0 or the text "null". A JSON error may leave fields partly
            // updated and the cache unchanged.
            if (verificationModel != null && !TextUtils.isEmpty(verificationModel)) {
                val jsonObject = JSONObject(verificationModel)
                userId = if (jsonObject.has("userId")) {
                    jsonObject.getLong("userId")
                } else {
                    0
                }
                ifBindPhone = if (jsonObject.has("ifBindPhone")) {
                    jsonObject.getInt("ifBindPhone")
                } else {
                    0
                }
                ifReg = if (jsonObject.has("ifReg")) {
                    jsonObject.getInt("ifReg")
                } else {
                    0
                }
                userToken = if (jsonObject.has("userToken")) {
                    jsonObject.getString("userToken")
                } else {
                    "null"
                }
                verificationInfo = this
            } else {
                // Empty input drops the cache even if this instance was the cached one.
                verificationInfo = null
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    /**
     * 查询用户是否绑定手机号
     */
    fun getIfBindPhone():Int{
        // Each getter reads the cached instance rather than this one, returning 0 or an empty
        // string when none is cached.
        val verificationInfo = AccountVerificationInfo.verificationInfo
        if (verificationInfo != null){
            return verificationInfo.ifBindPhone
        }
        return 0
    }
    fun getIfReg():Int{
        val verificationInfo = AccountVerificationInfo.verificationInfo
        if (verificationInfo != null){
            return verificationInfo.ifReg
        }
        return 0
    }
    fun getUserId():Long{
        val verificationInfo = AccountVerificationInfo.verificationInfo
        if (verificationInfo != null){
            return verificationInfo.userId
        }
        return 0
    }
    fun getUserToken():String{
        val verificationInfo = AccountVerificationInfo.verificationInfo
        if (verificationInfo != null){
            return verificationInfo.userToken
        }
        return ""
    }
}
