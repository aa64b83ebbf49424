// Stand-in for the Tencent IM SDK (not served): a snapshot of one conversation.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;

    private final String conversationID;
    private final String userID;
    private final String showName;
    private final String faceUrl;
    private final int unreadCount;
    private final boolean pinned;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(String conversationID, String userID, String showName, String faceUrl,
                      int unreadCount, boolean pinned, V2TIMMessage lastMessage) {
        this.conversationID = conversationID;
        this.userID = userID;
        this.showName = showName;
        this.faceUrl = faceUrl;
        this.unreadCount = unreadCount;
        this.pinned = pinned;
        this.lastMessage = lastMessage;
    }

    public int getType() {
        // Always C2C here, while the SDK returns its group type for group conversations.
        return V2TIM_C2C;
    }

    public String getConversationID() {
        return conversationID;
    }

    public String getUserID() {
        return userID;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
