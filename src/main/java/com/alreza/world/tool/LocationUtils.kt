/*
 * Resolves a React Native promise with the device's last known position as string fields lng and
 * lat.
 */
package com.alreza.world.tool

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

object LocationUtils {

    // 取最近一次定位，无定位或无权限时返回 0/0
    @SuppressLint("MissingPermission")
    fun getLastLocation(activity: Activity, promise: Promise) {
        var location: Location? = null
        try {
            val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // GPS is tried first, and the network provider only when GPS has no cached fix.
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        val map = Arguments.createMap()
        // Coordinates travel as Double text, e.g. "116.397", not as numbers.
        map.putString("lng", location?.longitude?.toString() ?: "0")
        map.putString("lat", location?.latitude?.toString() ?: "0")
        promise.resolve(map)
    }
}
