// Stand-in for the Tencent IM SDK (not served): creating, sending and reading C2C messages in the in-memory store.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final CopyOnWriteArrayList<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        msg.textElem = new V2TIMTextElem(text);
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, String extension) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        msg.customElem = new V2TIMCustomElem(data, description, extension);
        return msg;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        msg.imageElem = new V2TIMImageElem(imagePath);
        return msg;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage msg = newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        msg.soundElem = new V2TIMSoundElem(soundPath, duration);
        return msg;
    }

    private static V2TIMMessage newMessage(int elemType) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.msgID = UUID.randomUUID().toString();
        msg.elemType = elemType;
        msg.timestamp = System.currentTimeMillis() / 1000;
        return msg;
    }

    /**
     * C2C only (groupID must be empty). Stored in the conversation with the receiver unless onlineUserOnly,
     * which the real server does not keep either. Returns the message ID.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMConversation snapshot = null;
        boolean created = false;
        synchronized (V2TIMManager.LOCK) {
            if (V2TIMManager.conversations() == null) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                V2TIMManager.failValue(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return message.msgID;
            }
            if (receiver == null || receiver.isEmpty() || (groupID != null && !groupID.isEmpty())) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                V2TIMManager.failValue(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "receiver is empty or a group");
                return message.msgID;
            }
            message.sender = V2TIMManager.getInstance().getLoginUser();
            message.userID = receiver;
            message.self = true;
            message.read = true;
            // The status goes straight to sent, with no network step in between, so callers never
            // see a sending phase the way they would with the SDK.
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            message.timestamp = V2TIMManager.getInstance().getServerTime();
            if (offlinePushInfo != null) message.offlinePushInfo = offlinePushInfo;
            if (!onlineUserOnly && message.seq == 0) {
                created = V2TIMManager.conversation(receiver, false) == null;
                V2TIMManager.Conv conv = V2TIMManager.conversation(receiver, true);
                conv.append(message);
                snapshot = conv.snapshot();
            }
        }
        if (callback != null) {
            V2TIMManager.post(() -> {
                // onProgress(100) comes for text and custom messages too, while the SDK reports
                // progress only while it uploads an image, sound or other media.
                callback.onProgress(100);
                callback.onSuccess(message);
            });
        }
        if (snapshot != null) {
            V2TIMManager.getConversationManager().notifyConversation(snapshot, created);
        }
        return message.msgID;
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(userID, count, lastMsg, callback);
    }

    /** Both the cloud and the local "older" types read the same store here (it is the server). */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        // getGetType is never read, so a query with one of the SDK's newer-message types still
        // gets messages older than lastMsg here, while the SDK pages forward from lastMsg for
        // those types.
        history(option.getUserID(), option.getCount(), option.getLastMsg(), callback);
    }

    /** Newest first, older than lastMsg when given. */
    private void history(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            if (V2TIMManager.conversations() == null) {
                V2TIMManager.failValue(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (userID == null || userID.isEmpty() || count <= 0) {
                V2TIMManager.failValue(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "userID empty or count <= 0");
                return;
            }
            V2TIMManager.Conv conv = V2TIMManager.conversation(userID, false);
            long before = lastMsg == null ? Long.MAX_VALUE : lastMsg.seq;
            if (conv != null) {
                for (int i = conv.messages.size() - 1; i >= 0 && page.size() < count; i--) {
                    V2TIMMessage m = conv.messages.get(i);
                    if (m.seq < before) page.add(m);
                }
            }
        }
        V2TIMManager.succeedValue(callback, page);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMConversation snapshot = null;
        long totalUnread = 0;
        synchronized (V2TIMManager.LOCK) {
            if (V2TIMManager.conversations() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMManager.Conv conv = userID == null ? null : V2TIMManager.conversation(userID, false);
            if (conv != null && conv.unread > 0) {
                conv.unread = 0;
                for (V2TIMMessage m : conv.messages) m.read = true;
                snapshot = conv.snapshot();
                totalUnread = V2TIMManager.totalUnread();
            }
        }
        V2TIMManager.succeed(callback);
        if (snapshot != null) {
            V2TIMConversationManager cm = V2TIMManager.getConversationManager();
            cm.notifyConversation(snapshot, false);
            cm.notifyTotalUnread(totalUnread);
        }
    }

    /**
     * The message is taken out of the same store that history reads, so it is gone for good here,
     * while the SDK deletes only the local copy and cloud history still returns it.
     */
    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        List<V2TIMMessage> one = new ArrayList<>();
        one.add(message);
        deleteMessages(one, callback);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        List<V2TIMConversation> changed = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            if (V2TIMManager.conversations() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (V2TIMMessage m : messages) {
                V2TIMManager.Conv conv = m.userID == null ? null : V2TIMManager.conversation(m.userID, false);
                if (conv == null) continue;
                boolean wasLast = conv.last() == m;
                if (conv.messages.remove(m)) {
                    m.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
                    if (wasLast) changed.add(conv.snapshot());
                }
            }
        }
        V2TIMManager.succeed(callback);
        for (V2TIMConversation c : changed) {
            V2TIMManager.getConversationManager().notifyConversation(c, false);
        }
    }

    /** Only the user's own sent messages can be revoked. */
    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        V2TIMConversation snapshot = null;
        synchronized (V2TIMManager.LOCK) {
            if (V2TIMManager.conversations() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            // No age limit is checked here, while the SDK's server refuses to revoke a message
            // once its revoke window has passed.
            if (!message.self || message.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "not a sent message of this user");
                return;
            }
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            V2TIMManager.Conv conv = V2TIMManager.conversation(message.userID, false);
            if (conv != null && conv.last() == message) snapshot = conv.snapshot();
        }
        V2TIMManager.succeed(callback);
        if (snapshot != null) V2TIMManager.getConversationManager().notifyConversation(snapshot, false);
    }

    void notifyNewMessage(V2TIMMessage msg) {
        V2TIMManager.post(() -> {
            for (V2TIMAdvancedMsgListener l : listeners) l.onRecvNewMessage(msg);
        });
    }

    void notifyRevoked(String msgID) {
        V2TIMManager.post(() -> {
            for (V2TIMAdvancedMsgListener l : listeners) l.onRecvMessageRevoked(msgID);
        });
    }

    void notifyReadReceipts(List<V2TIMMessageReceipt> receipts) {
        V2TIMManager.post(() -> {
            for (V2TIMAdvancedMsgListener l : listeners) l.onRecvC2CReadReceipt(new ArrayList<>(receipts));
        });
    }
}
