// Stand-in for PictureSelector (io.github.lucksiege v2 fork; the served v2.7.3-rc10 lacks members this fork has): picker look; cosmetic only,
// the stand-in shows no picker UI of its own.
package com.luck.picture.lib.style;

public class PictureSelectorUIStyle {
    public static PictureSelectorUIStyle ofNewStyle() { return new PictureSelectorUIStyle(); }
}
