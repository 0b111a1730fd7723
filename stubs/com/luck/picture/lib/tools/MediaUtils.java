// Stand-in for PictureSelector (io.github.lucksiege v2 fork; the served v2.7.3-rc10 lacks members this fork has): the fork's video compression.
// It is a MediaCodec transcoding engine, which is not rebuilt: it always reports comFail(-1), posted to the main
// looper, and the caller then keeps the original video.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.listener.VideoComListener;

public final class MediaUtils {
    public static void compressVideoRes(Context context, String videoPath, VideoComListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.comFail(-1));
    }
}
