// Stand-in for Tencent IM SDK's V2TIMConversationManager (not served on Maven Central): conversations of the
// logged-in user kept in memory, keyed by conversation id ("c2c_<userID>" / "group_<groupID>").
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMConversationManager {
    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    private final Set<V2TIMConversationListener> listeners = new LinkedHashSet<>();
    private long orderSeq;

    public synchronized void addConversationListener(V2TIMConversationListener listener) {
        listeners.add(listener);
    }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all;
        synchronized (this) {
            all = new ArrayList<>(conversations.values());
        }
        // newest first, like the SDK (by orderKey)
        Collections.sort(all, (a, b) -> Long.compare(b.orderKey, a.orderKey));
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        callback.onSuccess(new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to))));
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMConversation removed;
        synchronized (this) {
            removed = conversations.remove(conversationID);
        }
        if (removed == null) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "conversation not found: " + conversationID);
        } else {
            callback.onSuccess();
        }
    }

    /** Stand-in only: a chat page that is opened creates its conversation (the real SDK does so on the first message). */
    public void openConversation(int type, String id, String showName) {
        String key = V2TIMConversation.conversationID(type, id);
        V2TIMConversation conversation;
        List<V2TIMConversationListener> targets;
        synchronized (this) {
            if (conversations.containsKey(key)) return;
            conversation = new V2TIMConversation(type, id, showName, ++orderSeq);
            conversations.put(key, conversation);
            targets = new ArrayList<>(listeners);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (V2TIMConversationListener l : targets) {
                l.onNewConversation(new ArrayList<>(Collections.singletonList(conversation)));
            }
        });
    }

    synchronized V2TIMConversation find(int type, String id) {
        return conversations.get(V2TIMConversation.conversationID(type, id));
    }

    synchronized void clear() {
        conversations.clear();
    }
}
