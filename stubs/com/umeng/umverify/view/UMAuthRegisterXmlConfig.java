// Stand-in for UM-Verify (Umeng one-key login) SDK's UMAuthRegisterXmlConfig (SDK not served on Maven Central):
// holds a custom layout for the auth page; the stand-in never shows that page.
package com.umeng.umverify.view;

public class UMAuthRegisterXmlConfig {
    final int layoutId;
    final UMAbstractPnsViewDelegate delegate;

    UMAuthRegisterXmlConfig(int layoutId, UMAbstractPnsViewDelegate delegate) {
        this.layoutId = layoutId;
        this.delegate = delegate;
    }

    public static class Builder {
        private int layoutId;
        private UMAbstractPnsViewDelegate delegate;

        public Builder setLayout(int layoutResId, UMAbstractPnsViewDelegate delegate) {
            this.layoutId = layoutResId;
            this.delegate = delegate;
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return new UMAuthRegisterXmlConfig(layoutId, delegate);
        }
    }
}
