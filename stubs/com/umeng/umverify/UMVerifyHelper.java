// Stand-in for UM-Verify (Umeng one-key login) SDK's UMVerifyHelper (SDK not served on Maven Central).
// One-key login needs a carrier gateway reached over mobile data; this stand-in behaves as the SDK does on a
// phone without SIM card / mobile data: every check or token request fails with 600007 (no SIM) or 600008
// (mobile data off), delivered later on the main looper to the listener current at that time.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UMVerifyHelper {
    private static UMVerifyHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private UMTokenResultListener authListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthUIConfig authUIConfig;
    private final List<UMAuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private final Map<String, UMAuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private String authSDKInfo;
    private boolean loggerEnable;

    private UMVerifyHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) instance = new UMVerifyHelper(context);
        instance.authListener = listener;
        return instance;
    }

    public void setAuthListener(UMTokenResultListener listener) { authListener = listener; }

    public void setAuthSDKInfo(String info) { authSDKInfo = info; }

    public void setLoggerEnable(boolean enable) { loggerEnable = enable; }

    public void setUIClickListener(UMAuthUIControlClickListener listener) { uiClickListener = listener; }

    public void setAuthUIConfig(UMAuthUIConfig config) { authUIConfig = config; }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) { xmlConfigs.add(config); }

    public void removeAuthRegisterXmlConfig() { xmlConfigs.clear(); }

    public void addAuthRegistViewConfig(String id, UMAuthRegisterViewConfig config) { viewConfigs.put(id, config); }

    public void removeAuthRegisterViewConfig() { viewConfigs.clear(); }

    /** No auth page is ever shown, so there is no loading dialog or page to close. */
    public void hideLoginLoading() {}

    public void quitLoginPage() {}

    public void checkEnvAvailable(int type) { postTokenFailed(); }

    public void getLoginToken(Context context, int timeoutMs) { postTokenFailed(); }

    public void accelerateLoginPage(int timeoutMs, UMPreLoginResultListener listener) {
        String json = failureJson();
        main.post(() -> listener.onTokenFailed(getCurrentCarrierName(), json));
    }

    /** CMCC / CUCC / CTCC from the SIM's MCC+MNC, "" for any other or no SIM. */
    public String getCurrentCarrierName() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? "" : String.valueOf(tm.getSimOperator());
        switch (op) {
            case "46000": case "46002": case "46007": return "CMCC";
            case "46001": case "46006": case "46009": return "CUCC";
            case "46003": case "46005": case "46011": return "CTCC";
            default: return "";
        }
    }

    private void postTokenFailed() {
        String json = failureJson();
        main.post(() -> {
            UMTokenResultListener l = authListener;
            if (l != null) l.onTokenFailed(json);
        });
    }

    private String failureJson() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean sim = tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
        try {
            return new JSONObject().put("code", sim ? "600008" : "600007")
                    .put("msg", sim ? "蜂窝网络未开启" : "未检测到sim卡")
                    .put("vendorName", getCurrentCarrierName()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
