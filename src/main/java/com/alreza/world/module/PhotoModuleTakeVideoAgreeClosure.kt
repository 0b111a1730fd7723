/*
 * Runs when invoked and asks for camera, audio-recording and storage permissions on the activity's
 * UI thread. RxPermissions emits a single Boolean for the whole group, which is true only when
 * every permission is granted. If all are granted, the promise goes on to the module's takeFun
 * with mode 3, which settles it. Otherwise a toast is shown and the promise resolves here.
 */
package com.alreza.world.module

import android.Manifest
import android.app.Activity
import com.alreza.world.tool.ToastUtil
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.tbruyelle.rxpermissions2.RxPermissions

internal class PhotoModuleTakeVideoAgreeClosure(
    private val activity: Activity,
    private val module: PhotoModule,
    private val promise: Promise
) :
    (() -> Unit) {
    override fun invoke() {
        activity.runOnUiThread {
            val rxPermissions = RxPermissions(activity)
            rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .subscribe { granted: Boolean ->
                    if (granted) {
                        //同意权限
                        module.takeFun(promise, 3)
                    } else {
                        //不同意
                        ToastUtil().showShort(activity, "请打开相机权限和录音权限")
                        // A denial resolves with an empty array rather than rejecting, so
                        // JavaScript sees an empty result, not an error.
                        promise.resolve(Arguments.createArray())
                    }
                }
        }
    }
}
