// Stand-in for TUIKit TUIChat's C2CChatPresenter (customised TUIKit fork, not served on any registry).
package com.tencent.qcloud.tuikit.tuichat.presenter;

public class C2CChatPresenter extends ChatPresenter {
}
