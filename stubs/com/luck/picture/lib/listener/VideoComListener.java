// Stand-in for PictureSelector (io.github.lucksiege v2 fork; the served v2.7.3-rc10 lacks members this fork has): video compression callback (fork-only).
package com.luck.picture.lib.listener;

public interface VideoComListener {
    void comSuccess(String path);

    void comFail(int errorCode);

    void comProgress(float percentage);
}
