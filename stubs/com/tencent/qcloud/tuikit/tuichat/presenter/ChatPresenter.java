// Stand-in for TUIKit TUIChat's ChatPresenter (customised TUIKit fork, not served on any registry). With no message
// source in the IM stand-in, opening a chat registers its conversation in the local conversation store.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

public abstract class ChatPresenter {
    protected ChatInfo chatInfo;

    /** Registers for new-message events; the stand-in has no message source, so there is nothing to register. */
    public void initListener() {
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        V2TIMManager.getConversationManager().openConversation(chatInfo.getType(), chatInfo.getId(), chatInfo.getChatName());
    }
}
