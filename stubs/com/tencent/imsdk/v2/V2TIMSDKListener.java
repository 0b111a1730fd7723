// Stand-in for Tencent IM SDK's V2TIMSDKListener (not served on Maven Central).
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }
}
