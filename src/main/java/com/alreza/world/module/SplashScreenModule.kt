/*
 * Gives JavaScript a native module named SplashScreen that gathers app-level tasks. These are the
 * splash view, permission checks and requests, key-value status storage, third-party SDK start-up,
 * window theming, and starting, rotating and closing two video activities. Most methods work on
 * the current activity from BaseModule, and anything that touches views or orientation runs on a
 * UI thread. The video methods find the running player through the static currentActivity fields
 * of VideoProActivity and VideoPlayActivity. When no such activity is live, they do nothing or
 * resolve false. Results go back to JavaScript through a Promise or a Callback.
 */
package com.alreza.world.module

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import androidx.core.content.res.ResourcesCompat
import com.alreza.world.R
import com.alreza.world.activity.BaseModule
import com.alreza.world.activity.VideoPlayActivity
import com.alreza.world.activity.VideoProActivity
import com.alreza.world.manager.ThirdSDKInit
import com.alreza.world.manager.UmengAgent
import com.alreza.world.tool.ApkUtils
import com.alreza.world.tool.SPUtils
import com.alreza.world.tool.SystemUtil
import com.alreza.world.view.SplashScreen
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlin.system.exitProcess

class SplashScreenModule(reactContext: ReactApplicationContext) :
    BaseModule(reactContext) {

    @ReactMethod
    fun show() {
        SplashScreen.show(activity)
    }

    @ReactMethod
    fun hide() {
        SplashScreen.hide(activity)
    }

    override fun getModuleName(): String {
        return "SplashScreen"
    }

    @ReactMethod
    fun requestPermissions(promise: Promise) {
        // The promise resolves with one Boolean, true only if both permissions are granted; a
        // denial resolves false rather than rejecting.
        activity.runOnUiThread {
            val rxPermissions = RxPermissions(activity)
            rxPermissions.request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET,
            )
                .subscribe { granted: Boolean ->
                    promise.resolve(granted)
                }
        }
    }

    /**
     * 退出app
     */
    @ReactMethod
    fun exitApp() {
        // The event is logged first, because exitProcess(0) ends the process at once and nothing
        // after it runs.
        UmengAgent.exitAppEventId(activity)
        activity.finish()
        exitProcess(0)
    }

    /**
     * 保存状态
     */
    @ReactMethod
    fun saveStatusEv(statusKey: String, statusValue: String) {
        SPUtils.put(
            activity,
            statusKey, statusValue
        )
    }

    /**
     * 获取状态
     */
    @ReactMethod
    fun getStatusEv(statusKey: String, callback: Callback) {
        // An empty key skips the lookup and answers an empty string.
        if (statusKey.isNotEmpty()) {
            callback(SPUtils.getString(activity, statusKey))
        } else {
            callback("")
        }
    }

    /*隐私政策*/
    @ReactMethod
    fun privacyPolicyInit() {
        // Passes the application rather than the activity, so the SDKs are not tied to this
        // activity's lifetime.
        ThirdSDKInit.init(activity.application)
    }


    /*设置窗口背景*/
    @ReactMethod
    fun setActivityTheme() {
        activity.run {
            runOnUiThread {
                // A null theme loads the drawable without resolving theme attributes.
                val bg = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_color,
                    null
                )
                window.setBackgroundDrawable(bg)
            }
        }
    }

    /*转横屏*/
    @ReactMethod
    fun setActivityLand(promise: Promise) {
        val videoProActivity = VideoProActivity.currentActivity
        if (videoProActivity != null) {
            videoProActivity.runOnUiThread {
                //获取当前屏幕的方向
                val orientation = videoProActivity.resources.configuration.orientation
                // Toggles orientation: landscape is set to portrait and portrait to landscape, and
                // any other value is left alone. Each of these cases resolves true. False comes
                // only when no VideoProActivity is live.
                when (orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        videoProActivity.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        promise.resolve(true)
                    }
                    Configuration.ORIENTATION_PORTRAIT -> {
                        videoProActivity.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        promise.resolve(true)
                    }
                    else -> promise.resolve(true)
                }
            }
        } else promise.resolve(false)
    }

    /*启动横屏*/
    @ReactMethod
    fun startLandscapeActivity(
        fileUrl: String,
        coverUrl: String,
        courseId: Double,
        courseName: String,
        percent: Double,
    ) {
        // courseId and percent are stored as Double extras, since JavaScript numbers arrive as
        // Double, so the receiving side must read them with getDoubleExtra.
        val intent = Intent(activity, VideoPlayActivity::class.java)
        intent.putExtra("fileUrl", fileUrl)
        intent.putExtra("coverUrl", coverUrl)
        intent.putExtra("courseName", courseName)
        intent.putExtra("courseId", courseId)
        intent.putExtra("percent", percent)
        activity.startActivity(intent)
    }

    /*退出横屏*/
    @ReactMethod
    fun leaveLandscape() {
        // Only finishes a live player; when none is open the call does nothing.
        val videoActivity = VideoPlayActivity.currentActivity
        if (videoActivity != null) {
            videoActivity.finish()
        }
    }

    /*启动竖屏*/
    @ReactMethod
    fun startPortraitActivity(fileUrl: String, coverUrl: String) {
        val intent = Intent(activity, VideoProActivity::class.java)
        intent.putExtra("fileUrl", fileUrl)
        intent.putExtra("coverUrl", coverUrl)
        activity.startActivity(intent)
    }

    /*退出竖屏*/
    @ReactMethod
    fun leavePortrait() {
        val videoProActivity = VideoProActivity.currentActivity
        if (videoProActivity != null) {
            videoProActivity.runOnUiThread {
                //获取当前屏幕的方向
                val orientation = videoProActivity.resources.configuration.orientation
                // Every branch finishes the activity; in landscape, portrait is requested first,
                // before finishing.
                when (orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> videoProActivity.finish()
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        videoProActivity.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        videoProActivity.finish()
                    }
                    else -> videoProActivity.finish()
                }
            }
        }
    }


    @ReactMethod
    fun checkPermissions(callback: Callback) {
        // Each flag is true only when all of its permissions are granted: location needs both
        // coarse and fine, and storage needs both write and read.
        val cameraAble =
            SystemUtil.checkSelfPermissionCompat(
                activity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED//相机权限
        val locationAble = (SystemUtil.checkSelfPermissionCompat(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED//定位权限
                && SystemUtil.checkSelfPermissionCompat(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)
        val storageAble = (SystemUtil.checkSelfPermissionCompat(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED//文件读写
                && SystemUtil.checkSelfPermissionCompat(
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED)
        val param = Arguments.createMap()
        param.putBoolean("cameraAble", cameraAble)
        param.putBoolean("locationAble", locationAble)
        param.putBoolean("storageAble", storageAble)
        // albumAble is not checked on its own; it copies storageAble.
        param.putBoolean("albumAble", storageAble)
        callback(param)
    }

    @ReactMethod
    fun toAppDetailPage() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Opens the system app-details settings screen for this package; FLAG_ACTIVITY_NEW_TASK
        // lets it start as its own task.
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri = Uri.fromParts(
            "package",
            activity.let { ApkUtils.getPackageName(it) },
            null
        )
        intent.data = uri
        activity.startActivity(intent)
    }

    @ReactMethod
    fun apkServer(promise: Promise) {
        // This compares two fixed literals, so the promise always resolves false.
        promise.resolve("prod" == "dev")
    }

    @ReactMethod
    fun appSettingInfo(promise: Promise) {
        val resolve = Arguments.createMap()
        // The version is a fixed string here, not read from the package info.
        resolve.putString(
            "appVersion",
            "1.0.3"
        )
        val applicationName = activity.resources.getString(R.string.app_name)
        resolve.putString(
            "appName", applicationName
        )
        promise.resolve(resolve)
    }

    @ReactMethod
    fun wechatInfo(promise: Promise) {
        promise.resolve("YOUR_WECHAT_APP_ID")
    }

    @ReactMethod
    fun resetIntent() {
        // Replaces the activity's intent with a bare ACTION_MAIN intent, so later getIntent calls
        // no longer see the extras or data it was launched with.
        activity.intent = Intent(Intent.ACTION_MAIN)
    }
}
