// Stand-in for UM-Verify (Umeng one-key login) SDK's UMPreLoginResultListener (SDK not served on Maven Central).
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
