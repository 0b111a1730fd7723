// Stand-in for TUIKit TUICore's TUIConstants (TUIKit fork, not served on any registry).
package com.tencent.qcloud.tuicore;

public final class TUIConstants {
    public static final class TUIChat {
        public static final String SERVICE_NAME = "TUIChatService";
        public static final String METHOD_UPDATE_CHAT_THEME = "updateChatTheme";
    }
}
