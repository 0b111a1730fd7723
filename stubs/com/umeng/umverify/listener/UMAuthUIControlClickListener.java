// Stand-in for UM-Verify (Umeng one-key login) SDK's UMAuthUIControlClickListener (SDK not served on Maven Central).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
