// Stand-in for Tencent IM SDK's V2TIMGroupManager (not served on Maven Central). No group server exists, so no
// group is known and every lookup reports the SDK's "group not found" error.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupManager {
    public static final int ERR_SVR_GROUP_NOT_FOUND = 10010;

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        callback.onError(ERR_SVR_GROUP_NOT_FOUND, "group not found: " + groupIDList);
    }
}
