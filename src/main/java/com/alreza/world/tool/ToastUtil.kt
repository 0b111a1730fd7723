/*
 * Toast helpers reached through getToast, which returns one shared instance: short toasts, and
 * centred or bottom toasts whose duration may be a Toast constant or milliseconds.
 */
package com.alreza.world.tool

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes

class ToastUtil {

    fun showShort(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun showShort(context: Context, @StringRes resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    // 测试可见
    fun showDevToast(context: Context, msg: String) {
        if (ApkUtils.isDev()) showShort(context, msg)
    }

    fun showDurationToast(activity: Activity, msg: String, duration: Int) {
        show(activity, msg, duration, Gravity.CENTER)
    }

    fun showBottomDurationToast(activity: Activity, msg: String, duration: Int) {
        show(activity, msg, duration, Gravity.BOTTOM)
    }

    // duration 为 Toast.LENGTH_SHORT/LONG 或毫秒数
    private fun show(activity: Activity, msg: String, duration: Int, gravity: Int) {
        // Posting to the UI thread lets callers use this from any thread.
        activity.runOnUiThread {
            // LENGTH_SHORT and LENGTH_LONG are 0 and 1, so a duration of 1 means LENGTH_LONG, not
            // one millisecond.
            val isConst = duration == Toast.LENGTH_SHORT || duration == Toast.LENGTH_LONG
            val toast = Toast.makeText(activity, msg, if (isConst) duration else Toast.LENGTH_LONG)
            if (gravity == Gravity.CENTER) toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            // Any other value shows a long toast and cancels it after that many milliseconds, e.g.
            // 1500 hides it at 1.5 s; the cancel can only shorten the toast.
            if (!isConst) Handler(Looper.getMainLooper()).postDelayed({ toast.cancel() }, duration.toLong())
        }
    }

    companion object {
        private val toastUtil = ToastUtil()
        fun getToast(): ToastUtil = toastUtil
    }
}
