/*
 * Runs once location use is agreed. On the UI thread it requests coarse and fine location through
 * RxPermissions, then passes the promise to LocationUtils.getLastLocation.
 */
package com.alreza.world.module.network

import android.app.Activity
import com.alreza.world.tool.LocationUtils
import com.alreza.world.tool.ToastUtil
import com.facebook.react.bridge.Promise
import com.tbruyelle.rxpermissions2.RxPermissions

class HomeNetModuleGetLocationAgreedClosure(
    private val activity: Activity,
    private val promise: Promise,
) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread {
            RxPermissions(activity).request(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            ).subscribe { aBoolean ->
                if (!aBoolean) {
                    ToastUtil().showShort(activity, "请打开定位权限")
                }
                // This runs even when permission is refused, after the toast, so the lookup is
                // still attempted with the promise.
                LocationUtils.getLastLocation(activity, promise)
            }
        }
    }
}
