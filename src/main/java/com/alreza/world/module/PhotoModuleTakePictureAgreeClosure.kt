/*
 * When invoked, it requests camera permission on the activity's main thread. If granted, it passes
 * promise and type on to module.takeFun. If refused, it shows a short toast and resolves an empty
 * WritableArray.
 */
package com.alreza.world.module

import android.Manifest
import android.app.Activity
import com.alreza.world.tool.ToastUtil
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.tbruyelle.rxpermissions2.RxPermissions

internal class PhotoModuleTakePictureAgreeClosure(
    private val activity: Activity,
    private val module: PhotoModule,
    private val promise: Promise,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        // Using runOnUiThread lets invoke be called from any thread before the camera request
        // starts.
        activity.runOnUiThread {
            RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe { granted: Boolean ->
                    if (granted) {
                        module.takeFun(promise,type)
                    } else {
                        ToastUtil().showShort(activity, "请打开相机权限")
                        promise.resolve(Arguments.createArray())
                    }
                }
        }
    }
}
