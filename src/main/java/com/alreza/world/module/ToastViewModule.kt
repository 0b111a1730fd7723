/*
 * React Native module named ToastView. It exposes a centered toast and a bottom toast, which both
 * pass the message and duration to the shared ToastUtil instance with the current activity, and it
 * publishes the platform duration constants.
 */
package com.alreza.world.module

import android.widget.Toast
import com.alreza.world.activity.BaseModule
import com.alreza.world.tool.ToastUtil
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod

class ToastViewModule(reactContext: ReactApplicationContext) : BaseModule(reactContext) {
    private val _lengthShortKey = "SHORT"
    private val _lengthLongKey = "LONG"

    @ReactMethod
    fun showCenterToast(message: String, durationTime: Int) {
        ToastUtil.getToast().showDurationToast(activity, message, durationTime)
    }

    @ReactMethod
    fun showBottomToast(message: String, durationTime: Int) {
        ToastUtil.getToast().showBottomDurationToast(activity, message, durationTime)
    }

    /**
     * These constants appear in JavaScript as ToastView.SHORT and ToastView.LONG, so callers can
     * pass them straight back as durationTime.
     */
    override fun getConstants(): Map<String, Any>? {
        val constants: MutableMap<String, Any> = HashMap()
        constants[_lengthShortKey] = Toast.LENGTH_SHORT
        constants[_lengthLongKey] = Toast.LENGTH_LONG
        return constants
    }

    override fun getModuleName(): String {
        return "ToastView"
    }
}
