// Stand-in for Zego Express's ZegoCustomVideoProcessConfig (not served): the frame type for custom processing.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoBufferType;

public class ZegoCustomVideoProcessConfig {
    public ZegoVideoBufferType bufferType;
}
