// Stand-in for TUIKit TUICore's TUICallback (TUIKit is not served on any registry).
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
