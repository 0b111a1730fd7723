// Stand-in for UM-Verify (Umeng one-key login) SDK's UMCustomInterface (SDK not served on Maven Central).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
