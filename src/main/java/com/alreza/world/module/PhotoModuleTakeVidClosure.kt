/*
 * Collects the result of a media picker or capture and reports it to JavaScript through a promise.
 * On a result it builds a map from the first item only: its id, paths, cover, duration and, for
 * portrait-shaped media, an orient entry. A cancel resolves the promise with an empty map.
 */
package com.alreza.world.module

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class PhotoModuleTakeVidClosure internal constructor(private val promise: Promise) :
    OnResultCallbackListener<LocalMedia?> {
    override fun onResult(result: MutableList<LocalMedia?>?) {
        val param = Arguments.createMap()
        if (result != null) {
            if (result.size > 0) {
                val media: LocalMedia? = result[0]
                if (media != null) {
                    param.putString("pathId", media.id.toString())
                    param.putString("path", media.path)
                    param.putString("realPath", media.realPath)
                    param.putString("videoCover", media.videoCover)
                    param.putDouble("duration", media.duration.toDouble())
                    // Only media narrower than it is tall gets the orient key; square or landscape
                    // media leaves it absent.
                    if (media.width < media.height) {
                        param.putString("orient", "?v")
                    }
                }
            }
        }
        // Resolves even when the list is null or empty, or its first item is null, and then the
        // map is empty.
        promise.resolve(param)
    }

    override fun onCancel() {
        promise.resolve(Arguments.createMap())
    }
}
