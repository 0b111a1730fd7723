// Stand-in for UM-Verify (Umeng one-key login) SDK's UMTokenResultListener (SDK not served on Maven Central).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
