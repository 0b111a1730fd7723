// Stand-in for TUIKit TUIChat's TUIChatService (customised TUIKit fork, not served on any registry): keeps the chat
// settings sent through TUICore.callService (theme, signed-in user id and nickname) for the chat pages.
package com.tencent.qcloud.tuikit.tuichat;

import android.os.Bundle;

public class TUIChatService {
    private static int imTheme;
    private static String userId;
    private static String nickName;

    public static void updateChatTheme(Bundle param) {
        imTheme = param.getInt("imTheme");
        userId = param.getString("userId");
        nickName = param.getString("nickName");
    }

    public static int getImTheme() {
        return imTheme;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getNickName() {
        return nickName;
    }
}
