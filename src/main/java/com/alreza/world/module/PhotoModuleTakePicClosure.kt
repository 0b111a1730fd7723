/*
 * Turns the first item of the selector's result into a JavaScript array of at most one map,
 * holding its id, its compressed path and, for taller-than-wide images, an orient key. A null
 * result, cancellation or an uncompressed first item each resolve an empty array.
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

class PhotoModuleTakePicClosure internal constructor(private val promise: Promise) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>?) {
        val result2WX: WritableArray = Arguments.createArray()
        result?.let {
            if (it[0].isCompressed) {
                val map: WritableMap = Arguments.createMap()
                it[0].let { m ->
                    map.putString("pathId", m.id.toString())
                    map.putString(
                        "path",
                        m.compressPath
                    )
                    // Mark portrait images
                    if (m.width < m.height) {
                        map.putString("orient", "?v")
                    }

                }
                result2WX.pushMap(map)
            }
        }
        promise.resolve(result2WX)
    }

    override fun onCancel() {
        promise.resolve(Arguments.createArray())
    }

}
