// Stand-in for Tencent IM SDK's V2TIMConversation (not served on Maven Central): a local conversation record,
// without messages (the stand-in has no message engine).
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final int type;
    private final String id;
    private final String showName;
    final long orderKey;

    V2TIMConversation(int type, String id, String showName, long orderKey) {
        this.type = type;
        this.id = id;
        this.showName = showName;
        this.orderKey = orderKey;
    }

    static String conversationID(int type, String id) {
        return (type == V2TIM_GROUP ? "group_" : "c2c_") + id;
    }

    public String getConversationID() {
        return conversationID(type, id);
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return type == V2TIM_C2C ? id : null;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? id : null;
    }

    public String getShowName() {
        return showName;
    }

    /**
     * Face URL, unread count and draft text and time are fixed in this stub (empty, 0, null, 0),
     * whereas the Tencent IM SDK returns each conversation's actual values.
     */
    public String getFaceUrl() {
        return "";
    }

    public int getUnreadCount() {
        return 0;
    }

    public String getDraftText() {
        return null;
    }

    public long getDraftTimestamp() {
        return 0;
    }

    public long getOrderKey() {
        return orderKey;
    }
}
