/*
 * True only when the application context's active network exists and reports connected; no active
 * network gives false.
 */
package com.alreza.world.tool

import android.content.Context
import android.net.ConnectivityManager
import com.alreza.world.MainApplication

object NetUtil {
    fun isNetworkConnected(): Boolean {
        val manager = MainApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
