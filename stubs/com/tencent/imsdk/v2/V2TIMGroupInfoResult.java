// Stand-in for Tencent IM SDK's V2TIMGroupInfoResult (not served on Maven Central).
package com.tencent.imsdk.v2;

/**
 * Unlike the SDK's class, this has no per-group result code or message.
 */
public class V2TIMGroupInfoResult {
    private final V2TIMGroupInfo groupInfo;

    V2TIMGroupInfoResult(V2TIMGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
