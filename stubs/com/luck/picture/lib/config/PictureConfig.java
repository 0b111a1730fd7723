// Stand-in for PictureSelector (io.github.lucksiege v2 fork; the served v2.7.3-rc10 lacks members this fork has): selection modes.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
