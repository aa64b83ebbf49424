// Stand-in for the Tencent IM SDK (not served): login state and an in-memory C2C message store; a peer's message enters via deliverFromPeer, as the IM server would deliver it, and one a backend sends for a user via sendOnBehalf.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    // Error codes as the real SDK reports them.
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    /** Guards the store and the login state. */
    static final Object LOCK = new Object();
    /** login user -> conversation ID -> conversation */
    private static final Map<String, Map<String, Conv>> STORE = new HashMap<>();
    private static long orderCounter;

    private Context context;
    private int sdkAppID;
    private V2TIMSDKConfig config;
    private V2TIMSDKListener sdkListener;
    private int loginStatus = V2TIM_STATUS_LOGOUT;
    private String loginUser;
    private int loginGeneration;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        synchronized (LOCK) {
            this.context = context;
            this.sdkAppID = sdkAppID;
            this.config = config;
            this.sdkListener = listener;
        }
        // Both connection events are posted at once, as if the network were up, while the SDK
        // reports them as its link to the server changes.
        if (listener != null) {
            post(listener::onConnecting);
            post(listener::onConnectSuccess);
        }
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        final int generation;
        synchronized (LOCK) {
            if (context == null) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not init");
                return;
            }
            // Any non-empty userSig is accepted, while the SDK has the server verify the signature
            // and fails the login when it is invalid or expired.
            if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
                fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                return;
            }
            loginStatus = V2TIM_STATUS_LOGINING;
            generation = ++loginGeneration;
        }
        post(() -> {
            synchronized (LOCK) {
                if (generation != loginGeneration) {
                    return; // a logout came first
                }
                loginUser = userID;
                loginStatus = V2TIM_STATUS_LOGINED;
                if (!STORE.containsKey(userID)) STORE.put(userID, new LinkedHashMap<>());
            }
            if (callback != null) callback.onSuccess();
        });
    }

    public void logout(V2TIMCallback callback) {
        synchronized (LOCK) {
            loginGeneration++;
            loginUser = null;
            loginStatus = V2TIM_STATUS_LOGOUT;
        }
        succeed(callback);
    }

    public int getLoginStatus() {
        synchronized (LOCK) {
            return loginStatus;
        }
    }

    public String getLoginUser() {
        synchronized (LOCK) {
            return loginUser;
        }
    }

    /** Seconds. */
    public long getServerTime() {
        // Taken from the device clock, while the SDK adjusts this by the offset it measures
        // against its server.
        return System.currentTimeMillis() / 1000;
    }

    /** The IM server ending this login because the account logged in on another device. */
    public static void kickOffline() {
        V2TIMSDKListener listener;
        synchronized (LOCK) {
            INSTANCE.loginGeneration++;
            INSTANCE.loginUser = null;
            INSTANCE.loginStatus = V2TIM_STATUS_LOGOUT;
            listener = INSTANCE.sdkListener;
        }
        if (listener != null) post(listener::onKickedOffline);
    }

    /**
     * The IM server delivering a peer's message (made with a create*Message call) to the logged-in user:
     * stored, counted unread and handed to the listeners. False when nobody is logged in.
     */
    public static boolean deliverFromPeer(String fromUserID, String nickName, String faceUrl, V2TIMMessage msg) {
        return deliverFromPeer(fromUserID, nickName, faceUrl, msg, System.currentTimeMillis() / 1000);
    }

    /** The same for a message the peer sent at sentAt (seconds), e.g. while the user was offline. */
    public static boolean deliverFromPeer(String fromUserID, String nickName, String faceUrl, V2TIMMessage msg, long sentAt) {
        V2TIMConversation snapshot;
        boolean created;
        long totalUnread;
        synchronized (LOCK) {
            if (conversations() == null || fromUserID == null || fromUserID.isEmpty() || msg.seq != 0) {
                return false;
            }
            msg.sender = fromUserID;
            msg.userID = fromUserID;
            msg.nickName = nickName == null ? "" : nickName;
            msg.faceUrl = faceUrl == null ? "" : faceUrl;
            msg.self = false;
            msg.read = false;
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            msg.timestamp = sentAt;
            created = conversation(fromUserID, false) == null;
            Conv conv = conversation(fromUserID, true);
            if (nickName != null && !nickName.isEmpty()) conv.showName = nickName;
            if (faceUrl != null) conv.faceUrl = faceUrl;
            conv.append(msg);
            conv.unread++;
            snapshot = conv.snapshot();
            totalUnread = totalUnread();
        }
        MESSAGE_MANAGER.notifyNewMessage(msg);
        CONVERSATION_MANAGER.notifyConversation(snapshot, created);
        CONVERSATION_MANAGER.notifyTotalUnread(totalUnread);
        return true;
    }

    /**
     * The IM server sending a message (made with a create*Message call) on a user's behalf, as a backend asks it to:
     * the logged-in party gets it in the pair's conversation, the sender's own copy as one it sent. False when neither
     * party is logged in.
     */
    public static boolean sendOnBehalf(String fromUserID, String toUserID, V2TIMMessage msg) {
        if (toUserID.equals(INSTANCE.getLoginUser())) return deliverFromPeer(fromUserID, null, null, msg);
        V2TIMConversation snapshot;
        boolean created;
        synchronized (LOCK) {
            if (!fromUserID.equals(INSTANCE.loginUser) || msg.seq != 0) return false;
            msg.sender = fromUserID;
            msg.userID = toUserID;
            msg.self = true;
            msg.read = true;
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            created = conversation(toUserID, false) == null;
            Conv conv = conversation(toUserID, true);
            conv.append(msg);
            snapshot = conv.snapshot();
        }
        MESSAGE_MANAGER.notifyNewMessage(msg);
        CONVERSATION_MANAGER.notifyConversation(snapshot, created);
        return true;
    }

    /** The IM server delivering the peer's read receipt: the user's messages to that peer become peer-read. */
    public static boolean deliverReadReceiptFromPeer(String fromUserID) {
        V2TIMConversation snapshot;
        synchronized (LOCK) {
            Conv conv = conversations() == null ? null : conversation(fromUserID, false);
            if (conv == null) return false;
            for (V2TIMMessage m : conv.messages) {
                if (m.self) m.peerRead = true;
            }
            snapshot = conv.snapshot();
        }
        List<V2TIMMessageReceipt> receipts = new ArrayList<>();
        receipts.add(new V2TIMMessageReceipt(fromUserID, System.currentTimeMillis() / 1000));
        MESSAGE_MANAGER.notifyReadReceipts(receipts);
        CONVERSATION_MANAGER.notifyConversation(snapshot, false);
        return true;
    }

    /** The IM server delivering the peer's revoke of a message it sent: the message is marked revoked. */
    public static boolean revokeFromPeer(String fromUserID, String msgID) {
        synchronized (LOCK) {
            Conv conv = conversations() == null ? null : conversation(fromUserID, false);
            V2TIMMessage found = null;
            if (conv != null) {
                for (V2TIMMessage m : conv.messages) {
                    if (!m.self && m.msgID.equals(msgID)) found = m;
                }
            }
            if (found == null) return false;
            found.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        }
        MESSAGE_MANAGER.notifyRevoked(msgID);
        return true;
    }

    // ---- shared by the managers ----

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void succeed(V2TIMCallback cb) {
        if (cb != null) post(cb::onSuccess);
    }

    static void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static <T> void succeedValue(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    static void failValue(V2TIMValueCallback<?> cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    /** The logged-in user's conversations, or null when logged out. Hold LOCK. */
    static Map<String, Conv> conversations() {
        String user = INSTANCE.loginUser;
        return user == null ? null : STORE.get(user);
    }

    /** Hold LOCK and be logged in. */
    static Conv conversation(String userID, boolean create) {
        Map<String, Conv> all = conversations();
        String id = "c2c_" + userID;
        Conv conv = all.get(id);
        if (conv == null && create) {
            conv = new Conv(id, userID);
            all.put(id, conv);
        }
        return conv;
    }

    /** Hold LOCK. */
    static long totalUnread() {
        long total = 0;
        Map<String, Conv> all = conversations();
        if (all != null) {
            for (Conv c : all.values()) total += c.unread;
        }
        return total;
    }

    /** One C2C conversation as the server keeps it. */
    static final class Conv {
        final String id;
        final String userID;
        String showName;
        String faceUrl = "";
        int unread;
        boolean pinned;
        long orderKey;
        long lastSeq;
        final List<V2TIMMessage> messages = new ArrayList<>();

        Conv(String id, String userID) {
            this.id = id;
            this.userID = userID;
            this.showName = userID;
        }

        void append(V2TIMMessage msg) {
            msg.seq = ++lastSeq;
            messages.add(msg);
            orderKey = ++orderCounter;
        }

        V2TIMMessage last() {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }

        V2TIMConversation snapshot() {
            return new V2TIMConversation(id, userID, showName, faceUrl, unread, pinned, last());
        }
    }
}
