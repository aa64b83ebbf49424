// Stand-in for the Tencent IM SDK (not served): the logged-in user's C2C conversations in the in-memory store.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final CopyOnWriteArrayList<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** Pinned first, then by latest activity; nextSeq is the offset of the page (0 for the first). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMManager.Conv> all;
        synchronized (V2TIMManager.LOCK) {
            if (V2TIMManager.conversations() == null) {
                V2TIMManager.failValue(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (count <= 0 || nextSeq < 0) {
                V2TIMManager.failValue(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "count <= 0 or nextSeq < 0");
                return;
            }
            all = new ArrayList<>(V2TIMManager.conversations().values());
            all.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderKey, a.orderKey));
            int from = (int) Math.min(nextSeq, all.size());
            int to = Math.min(from + count, all.size());
            List<V2TIMConversation> page = new ArrayList<>();
            for (V2TIMManager.Conv c : all.subList(from, to)) page.add(c.snapshot());
            V2TIMManager.succeedValue(callback, new V2TIMConversationResult(to, to >= all.size(), page));
        }
    }

    /** One conversation by its id (c2c_ and the peer's user id); one with no message yet isn't there. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation snapshot;
        synchronized (V2TIMManager.LOCK) {
            if (V2TIMManager.conversations() == null) {
                V2TIMManager.failValue(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMManager.Conv conv = V2TIMManager.conversations().get(conversationID);
            if (conv == null) {
                V2TIMManager.failValue(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
                return;
            }
            snapshot = conv.snapshot();
        }
        V2TIMManager.succeedValue(callback, snapshot);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMConversation snapshot;
        synchronized (V2TIMManager.LOCK) {
            if (V2TIMManager.conversations() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMManager.Conv conv = V2TIMManager.conversations().get(conversationID);
            if (conv == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
                return;
            }
            conv.pinned = isPinned;
            snapshot = conv.snapshot();
        }
        V2TIMManager.succeed(callback);
        notifyConversation(snapshot, false);
    }

    /** Removes the conversation and its messages. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager.Conv removed;
        long totalUnread;
        synchronized (V2TIMManager.LOCK) {
            if (V2TIMManager.conversations() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            removed = V2TIMManager.conversations().remove(conversationID);
            totalUnread = V2TIMManager.totalUnread();
        }
        V2TIMManager.succeed(callback);
        if (removed != null && removed.unread > 0) notifyTotalUnread(totalUnread);
    }

    void notifyConversation(V2TIMConversation conversation, boolean created) {
        V2TIMManager.post(() -> {
            for (V2TIMConversationListener l : listeners) {
                List<V2TIMConversation> list = new ArrayList<>();
                list.add(conversation);
                if (created) l.onNewConversation(list);
                else l.onConversationChanged(list);
            }
        });
    }

    void notifyTotalUnread(long total) {
        V2TIMManager.post(() -> {
            for (V2TIMConversationListener l : listeners) l.onTotalUnreadMessageCountChanged(total);
        });
    }
}
