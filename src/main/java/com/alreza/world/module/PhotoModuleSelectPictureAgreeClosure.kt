/*
 * When invoked, it requests write and read storage permission on the activity's main thread. If
 * granted, it passes promise, type and single on to module.selectFun. If refused, it resolves an
 * empty WritableArray and shows a short toast.
 */
package com.alreza.world.module

import android.Manifest
import android.app.Activity
import com.alreza.world.tool.ToastUtil
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.tbruyelle.rxpermissions2.RxPermissions

internal class PhotoModuleSelectPictureAgreeClosure(
    private val activity: Activity,
    private val module: PhotoModule,
    private val promise: Promise,
    private val type: Int,
    private val single: Int
) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread {
            val rxPermissions = RxPermissions(activity)
            rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { granted: Boolean ->
                    if (granted) {
                        module.selectFun(promise,type,single)
                    } else {
                        promise.resolve(Arguments.createArray())
                        ToastUtil().showShort(activity, "请打开读写权限")
                    }
                }
        }
    }
}
