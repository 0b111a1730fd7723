// Stand-in for Tencent IM SDK's V2TIMGroupManager (not served on Maven Central). No group server exists: a group is
// known once its chat page was opened (its conversation exists), with its profile fields unset (empty owner, no custom
// info); a lookup of any other group reports the SDK's "group not found" error.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class V2TIMGroupManager {
    public static final int ERR_SVR_GROUP_NOT_FOUND = 10010;

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> result = new ArrayList<>();
        for (String id : groupIDList) {
            if (V2TIMManager.getConversationManager().find(V2TIMConversation.V2TIM_GROUP, id) == null) {
                callback.onError(ERR_SVR_GROUP_NOT_FOUND, "group not found: " + id);
                return;
            }
            result.add(new V2TIMGroupInfoResult(new V2TIMGroupInfo("", new HashMap<>())));
        }
        callback.onSuccess(result);
    }
}
