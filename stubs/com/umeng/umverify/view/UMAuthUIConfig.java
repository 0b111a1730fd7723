// Stand-in for UM-Verify (Umeng one-key login) SDK's UMAuthUIConfig (SDK not served on Maven Central):
// the builder stores the auth-page style values; the stand-in never shows the auth page.
package com.umeng.umverify.view;

import java.util.HashMap;
import java.util.Map;

public class UMAuthUIConfig {
    final Map<String, Object> values;

    UMAuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder set(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setNavHidden(boolean v) { return set("navHidden", v); }
        public Builder setLightColor(boolean v) { return set("lightColor", v); }
        public Builder setLogoHidden(boolean v) { return set("logoHidden", v); }
        public Builder setSwitchAccHidden(boolean v) { return set("switchAccHidden", v); }
        public Builder setPrivacyState(boolean v) { return set("privacyState", v); }
        public Builder setCheckboxHidden(boolean v) { return set("checkboxHidden", v); }
        public Builder setLogBtnToastHidden(boolean v) { return set("logBtnToastHidden", v); }
        public Builder setNavReturnImgPath(String v) { return set("navReturnImgPath", v); }
        public Builder setNavText(String v) { return set("navText", v); }
        public Builder setSloganText(String v) { return set("sloganText", v); }
        public Builder setLogBtnText(String v) { return set("logBtnText", v); }
        public Builder setLogBtnBackgroundPath(String v) { return set("logBtnBackgroundPath", v); }
        public Builder setSwitchAccText(String v) { return set("switchAccText", v); }
        public Builder setPrivacyBefore(String v) { return set("privacyBefore", v); }
        public Builder setPrivacyEnd(String v) { return set("privacyEnd", v); }
        public Builder setVendorPrivacyPrefix(String v) { return set("vendorPrivacyPrefix", v); }
        public Builder setVendorPrivacySuffix(String v) { return set("vendorPrivacySuffix", v); }
        public Builder setUncheckedImgPath(String v) { return set("uncheckedImgPath", v); }
        public Builder setCheckedImgPath(String v) { return set("checkedImgPath", v); }
        public Builder setWebNavReturnImgPath(String v) { return set("webNavReturnImgPath", v); }
        public Builder setNavColor(int v) { return set("navColor", v); }
        public Builder setNavReturnImgWidth(int v) { return set("navReturnImgWidth", v); }
        public Builder setNavReturnImgHeight(int v) { return set("navReturnImgHeight", v); }
        public Builder setSloganTextColor(int v) { return set("sloganTextColor", v); }
        public Builder setSloganTextSize(int v) { return set("sloganTextSize", v); }
        public Builder setSloganOffsetY(int v) { return set("sloganOffsetY", v); }
        public Builder setNumberColor(int v) { return set("numberColor", v); }
        public Builder setNumberSize(int v) { return set("numberSize", v); }
        public Builder setNumberSizeDp(int v) { return set("numberSizeDp", v); }
        public Builder setNumFieldOffsetY(int v) { return set("numFieldOffsetY", v); }
        public Builder setScreenOrientation(int v) { return set("screenOrientation", v); }
        public Builder setLogBtnTextColor(int v) { return set("logBtnTextColor", v); }
        public Builder setLogBtnTextSize(int v) { return set("logBtnTextSize", v); }
        public Builder setLogBtnWidth(int v) { return set("logBtnWidth", v); }
        public Builder setLogBtnHeight(int v) { return set("logBtnHeight", v); }
        public Builder setLogBtnOffsetY(int v) { return set("logBtnOffsetY", v); }
        public Builder setSwitchAccTextColor(int v) { return set("switchAccTextColor", v); }
        public Builder setSwitchAccTextSizeDp(int v) { return set("switchAccTextSizeDp", v); }
        public Builder setSwitchOffsetY(int v) { return set("switchOffsetY", v); }
        public Builder setPrivacyTextSize(int v) { return set("privacyTextSize", v); }
        public Builder setPrivacyTextSizeDp(int v) { return set("privacyTextSizeDp", v); }
        public Builder setWebNavTextColor(int v) { return set("webNavTextColor", v); }
        public Builder setWebNavTextSize(int v) { return set("webNavTextSize", v); }
        public Builder setWebNavTextSizeDp(int v) { return set("webNavTextSizeDp", v); }
        public Builder setPrivacyMargin(int v) { return set("privacyMargin", v); }
        public Builder setPrivacyOffsetY_B(int v) { return set("privacyOffsetY_B", v); }
        public Builder setAppPrivacyColor(int a, int b) { return set("appPrivacyColor", new Object[]{a, b}); }
        public Builder setAppPrivacyOne(String a, String b) { return set("appPrivacyOne", new Object[]{a, b}); }
        public Builder setAppPrivacyTwo(String a, String b) { return set("appPrivacyTwo", new Object[]{a, b}); }
        public Builder setAuthPageActIn(String a, String b) { return set("authPageActIn", new Object[]{a, b}); }
        public Builder setAuthPageActOut(String a, String b) { return set("authPageActOut", new Object[]{a, b}); }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(new HashMap<>(values));
        }
    }
}
