/*
 * Builds a signed, slash-separated header string from device, app and account data, and caches it
 * in two shared fields. After a clear, the first call uses the real brand, model and device id and
 * is not cached. That call sets sendSuccess unless the user id is exactly 0. The next call uses
 * brand "Android" and model "null", stores its result, and later calls return that stored value
 * until clear runs.
 */
package com.alreza.world.manager

import android.content.Context
import android.text.TextUtils
import com.alreza.world.MainApplication
import com.alreza.world.constant.URLConstant
import com.alreza.world.data.AccountVerificationInfo
import com.alreza.world.tool.ApkUtils
import com.alreza.world.tool.DeviceInfoUtil
import com.alreza.world.tool.SignUtils
import com.alreza.world.tool.StringUtils

/**
 * The state lives in this singleton, so every caller shares one cached token.
 */
object AppToken {
    private var token = ""
    private var sendSuccess = false

    /**
     * Resetting both fields makes the next getToken repeat the uncached first pass.
     */
    fun clear() {
        token = ""
        sendSuccess = false
    }

    fun getToken(context: Context): String {
        // A cached token is returned only when it is non-empty and the success flag is set.
        if (!TextUtils.isEmpty(token) && sendSuccess) {
            return token
        }
        var IMSI = DeviceInfoUtil.getIMSI(context)
        if (StringUtils.isEmpty(IMSI)) {
            // A fixed fallback is used when the IMSI lookup returns an empty value.
            IMSI = "460022402238613"
        }

        val userId = AccountVerificationInfo.getVerificationInfo()?.getUserId()
        val userToken = AccountVerificationInfo.getVerificationInfo()?.getUserToken()
        val packageName = ApkUtils.getPackageName(context)
        var deviceId: String?
        val appId: String =
            if (!TextUtils.isEmpty(packageName) && packageName != "null" && packageName != null) {
                //appId：包名+APP版本+后端系统版本
                packageName + "-" + ApkUtils.getVersionName(MainApplication.context) + "-" + URLConstant.API_VERSION_CODE
            } else {
                "com.alreza.world-" + ApkUtils.getVersionName(MainApplication.context) + "-" + URLConstant.API_VERSION_CODE
            }
        // Spaces are removed so they do not appear inside a path segment.
        var brand: String = ApkUtils.getPingYin(DeviceInfoUtil.getBrand()).replace(Regex(" "), "")
        var model: String = ApkUtils.getPingYin(DeviceInfoUtil.getModel()).replace(Regex(" "), "")

        // A second pass, after the flag was set, sends placeholder values instead of device
        // details.
        if (sendSuccess) {
            deviceId = "null"
            brand = "Android"
            model = "null"
        } else {
            deviceId = IMSI
        }

        val androidId = DeviceInfoUtil.getDeviceId(context)
        // A non-empty value from getDeviceId overrides both choices above.
        if (!StringUtils.isEmpty(androidId)) {
            deviceId = androidId
        }
        val builder = StringBuilder()
        builder
            .append("/")
            .append(brand)
            .append("/")
            .append(model)
            .append("/")
            .append(appId)
            .append("/")
            .append(deviceId)
            .append("/")
            .append(URLConstant.API_VERSION_CODE) //后端系统版本
            .append("/")
            .append(userId)
            .append("/")
            .append(userToken)
        // The signature covers the whole path built so far and is appended as its last segment.
        val signature = SignUtils.hmacSHA256Encrypt(SignUtils.urlEncodeBase64(builder.toString()))
        builder.append("/").append(signature)

        if (sendSuccess) {
            // 保存header
            token = builder.toString()
        }
        // A null user id, or any id other than 0, sets the flag. For id 0 the flag stays false, so
        // every call rebuilds the uncached first-pass form.
        if (userId == null || userId != 0L) {
            sendSuccess = true
        }

        return builder.toString()
    }
}
