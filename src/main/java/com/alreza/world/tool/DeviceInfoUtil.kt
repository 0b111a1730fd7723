/*
 * Reads device identifiers: IMSI and IMEI from TelephonyManager, brand and model from Build, and
 * ANDROID_ID, which is also written to SharedPreferences.
 */
package com.alreza.world.tool

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.alreza.world.constant.Constant

object DeviceInfoUtil {

    // 需 READ_PHONE_STATE，Android 10 起不再可取，取不到时返回 null
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMSI(context: Context): String? = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).subscriberId
    } catch (e: Exception) {
        null
    }

    /**
     * As with getIMSI, any exception, including a missing permission or a failed cast, yields
     * null.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMEI(context: Context): String? = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
    } catch (e: Exception) {
        null
    }

    fun getBrand(): String = Build.BRAND

    fun getModel(): String = Build.MODEL

    // ANDROID_ID，缓存到 SP 的 device_info_id
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        SPUtils.put(context, Constant.DEVICE_INFO_ID, id)
        return id
    }
}
