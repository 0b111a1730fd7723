// Stand-in for Tencent IM SDK's V2TIMUserFullInfo (not served on Maven Central): a user profile; unset fields are
// empty, as in the SDK, and the custom info map is never null.
package com.tencent.imsdk.v2;

import java.util.HashMap;

public class V2TIMUserFullInfo {
    private final String userID;
    private final String nickName;
    private final HashMap<String, byte[]> customInfo = new HashMap<>();

    V2TIMUserFullInfo(String userID, String nickName) {
        this.userID = userID;
        this.nickName = nickName == null ? "" : nickName;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public int getGender() {
        return 0;
    }

    public String getFaceUrl() {
        return "";
    }

    public String getSelfSignature() {
        return "";
    }

    public int getAllowType() {
        return 0;
    }

    public HashMap<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
