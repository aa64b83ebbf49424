// Stand-in for the Tencent IM SDK (not served): one C2C message, made by V2TIMMessageManager.create*Message.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;

    String msgID;
    long timestamp;
    long seq;
    String sender;
    String userID;
    String nickName = "";
    String faceUrl = "";
    boolean self;
    boolean read;
    boolean peerRead;
    int status = V2TIM_MSG_STATUS_SENDING;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMSoundElem soundElem;
    V2TIMOfflinePushInfo offlinePushInfo;
    private String cloudCustomData = "";
    private String localCustomData = "";
    private int localCustomInt;

    V2TIMMessage() {
    }

    public String getMsgID() {
        return msgID;
    }

    /** Seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public long getSeq() {
        return seq;
    }

    public String getSender() {
        return sender;
    }

    /** The peer of the C2C conversation (receiver of a sent message, sender of a received one). */
    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        if (offlinePushInfo == null) offlinePushInfo = new V2TIMOfflinePushInfo();
        return offlinePushInfo;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String data) {
        cloudCustomData = data == null ? "" : data;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String data) {
        localCustomData = data == null ? "" : data;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int value) {
        localCustomInt = value;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{msgID=" + msgID + ", userID=" + userID + ", self=" + self
                + ", elemType=" + elemType + ", status=" + status + ", timestamp=" + timestamp + "}";
    }
}
