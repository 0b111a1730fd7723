// Stand-in for TUIKit TUIChat's TUIGroupChatFragment (customised TUIKit fork, not served on any registry).
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;

public class TUIGroupChatFragment extends TUIBaseChatFragment {
    public void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }
}
