/*
 * Thin wrappers over android.util.Log; a null message is logged as the text "null".
 */
package com.alreza.world.tool

import android.util.Log

object LogUtil {
    fun d(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }

    fun i(tag: String, msg: String?) {
        Log.i(tag, msg.toString())
    }

    fun e(tag: String, msg: String?) {
        Log.e(tag, msg.toString())
    }
}
