// Stand-in for UM-Verify (Umeng one-key login) SDK's UMTokenRet (SDK not served on Maven Central):
// the result JSON of the sign-in service, parsed for real with org.json.
package com.umeng.umverify.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UMTokenRet {
    private String code, msg, vendorName, token;

    public static UMTokenRet fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            UMTokenRet r = new UMTokenRet();
            r.code = str(o, "code");
            r.msg = str(o, "msg");
            r.vendorName = str(o, "vendorName");
            r.token = str(o, "token");
            return r;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String str(JSONObject o, String key) {
        return o.isNull(key) ? null : o.optString(key);
    }

    public String getCode() { return code; }

    public String getMsg() { return msg; }

    public String getVendorName() { return vendorName; }

    public String getToken() { return token; }
}
