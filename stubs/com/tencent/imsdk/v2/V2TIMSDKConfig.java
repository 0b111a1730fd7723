// Stand-in for Tencent IM SDK's V2TIMSDKConfig (not served on Maven Central): holds the log level.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
