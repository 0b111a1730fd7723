/*
 * Resolves the promise with a WritableArray that holds at most one map, built from the first
 * picked media. A cancel resolves an empty array.
 */
package com.alreza.world.module

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * ================================================
 * 将此类所接受请求的返回直接转发到promise
 * ================================================
 */
class PhotoModuleTakeAvatarPicClosure internal constructor(private val promise: Promise) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>?) {
        val result2WX: WritableArray = Arguments.createArray()
        result?.let {
            // Only the first item is read. If it is compressed, it yields a map with pathId and
            // path; otherwise the array stays empty, just as it does for a null result.
            if (it[0].isCompressed) {
                val map: WritableMap = Arguments.createMap()
                map.putString("pathId", it[0].id.toString())
                map.putString(
                    "path",
                    it[0].compressPath
                )
                result2WX.pushMap(map)
            }
        }
        promise.resolve(result2WX)
    }

    override fun onCancel() {
        promise.resolve(Arguments.createArray())
    }
}
