// Stand-in for TUIKit TUIChat's GroupChatPresenter (customised TUIKit fork, not served on any registry).
package com.tencent.qcloud.tuikit.tuichat.presenter;

public class GroupChatPresenter extends ChatPresenter {
}
