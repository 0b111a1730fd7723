// Stand-in for Tencent IM SDK's V2TIMGroupInfo (not served on Maven Central).
package com.tencent.imsdk.v2;

import java.util.Map;

/**
 * Only owner and custom fields, unlike the SDK's full group profile.
 */
public class V2TIMGroupInfo {
    private final String owner;
    private final Map<String, byte[]> customInfo;

    V2TIMGroupInfo(String owner, Map<String, byte[]> customInfo) {
        this.owner = owner;
        this.customInfo = customInfo;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public String getOwner() {
        return owner;
    }
}
