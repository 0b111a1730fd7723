/*
 * When invoked, it asks for write-storage permission on the activity's main thread. If the
 * permission is granted, it passes the activity, imgUrl and promise on to module.downloadImg. If
 * it is refused, it resolves the promise with false and shows a short toast.
 */
package com.alreza.world.module

import android.Manifest
import android.app.Activity
import com.alreza.world.tool.ToastUtil
import com.facebook.react.bridge.Promise
import com.tbruyelle.rxpermissions2.RxPermissions

internal class PhotoModuleSaveImgAgreeClosure(
    private val activity: Activity,
    private val module: PhotoModule,
    private val imgUrl: String,
    private val promise: Promise
) : () -> Unit {
    override fun invoke() {
        // Wrapping the work in runOnUiThread lets invoke be called from any thread before the
        // permission request starts.
        activity.runOnUiThread {
            val rxPermissions = RxPermissions(activity)
            rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted: Boolean ->
                    if (granted) {
                        module.downloadImg(activity, imgUrl, promise)
                    } else {
                        promise.resolve(false)
                        ToastUtil().showShort(activity, "请打开读写权限")
                    }
                }
        }
    }
}
