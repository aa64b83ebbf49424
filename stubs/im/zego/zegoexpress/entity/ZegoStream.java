// Stand-in for Zego Express's ZegoStream (not served): a stream published in a room.
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public String streamID;

    public ZegoStream(String streamID) {
        this.streamID = streamID;
    }
}
