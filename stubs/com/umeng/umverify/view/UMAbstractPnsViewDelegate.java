// Stand-in for UM-Verify (Umeng one-key login) SDK's UMAbstractPnsViewDelegate (SDK not served on Maven Central).
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
