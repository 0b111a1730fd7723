// Stand-in for TUIKit TUIChat's TUIC2CChatFragment (customised TUIKit fork, not served on any registry).
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;

public class TUIC2CChatFragment extends TUIBaseChatFragment {
    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }
}
