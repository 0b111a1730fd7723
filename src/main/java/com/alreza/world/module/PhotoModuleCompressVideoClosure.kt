/*
 * Forwards the picture library's video compression events to JavaScript. Success and failure both
 * resolve the promise with a path, while progress is pushed as events through the given module.
 */
package com.alreza.world.module

import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.luck.picture.lib.listener.VideoComListener

class PhotoModuleCompressVideoClosure internal constructor(
    private val promise: Promise,
    private val videoPath: String,
    private val module: PhotoModule
) : VideoComListener {
    override fun comSuccess(path: String?) {
        // The compressed path may be null and is passed on as is.
        promise.resolve(path)
    }

    // On failure the original, uncompressed video path is returned
    override fun comFail(errorCode: Int) {
        promise.resolve(videoPath)
    }

    override fun comProgress(percentage: Float) {
        val pro = Arguments.createMap()
        Log.d("TYUU", "comProgress: $percentage")
        // The Float percentage is widened to Double for the bridge map.
        pro.putDouble("percent", percentage.toDouble())
        module.sendMsg("video_com_progress", pro)
    }


}
