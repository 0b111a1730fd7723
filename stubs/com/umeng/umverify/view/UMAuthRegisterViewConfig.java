// Stand-in for UM-Verify (Umeng one-key login) SDK's UMAuthRegisterViewConfig (SDK not served on Maven Central):
// holds a custom view for the auth page; the stand-in never shows that page.
package com.umeng.umverify.view;

import android.view.View;

import com.umeng.umverify.listener.UMCustomInterface;

public class UMAuthRegisterViewConfig {
    final View view;
    final int rootViewId;
    final UMCustomInterface customInterface;

    UMAuthRegisterViewConfig(View view, int rootViewId, UMCustomInterface customInterface) {
        this.view = view;
        this.rootViewId = rootViewId;
        this.customInterface = customInterface;
    }

    public static class Builder {
        private View view;
        private int rootViewId;
        private UMCustomInterface customInterface;

        public Builder setView(View view) { this.view = view; return this; }

        public Builder setRootViewId(int rootViewId) { this.rootViewId = rootViewId; return this; }

        public Builder setCustomInterface(UMCustomInterface customInterface) { this.customInterface = customInterface; return this; }

        public UMAuthRegisterViewConfig build() {
            return new UMAuthRegisterViewConfig(view, rootViewId, customInterface);
        }
    }
}
