// Stand-in for Tencent IM SDK's V2TIMManager (not served on Maven Central; the served 5.1.62 lacks the API used and
// is a JNI engine): local in-memory IM state. initSDK reports "connected", login keeps the user, and the
// conversation store belongs to the logged-in user.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();

    private Context context;
    private String loginUser;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        this.context = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(listener::onConnectSuccess);
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (context == null) {
            callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not init");
        } else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty");
        } else {
            if (!userID.equals(loginUser)) conversationManager.clear();
            loginUser = userID;
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        conversationManager.clear();
        callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** No profile server exists: a user is known by id and by the name its chat was opened with. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loginUser == null) {
            callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMConversation c = conversationManager.find(V2TIMConversation.V2TIM_C2C, id);
            result.add(new V2TIMUserFullInfo(id, c == null ? null : c.getShowName()));
        }
        callback.onSuccess(result);
    }
}
