// Stand-in for Zego Express's ZegoStream (not served): a stream in a room; no member is used.
package im.zego.zegoexpress.entity;

public class ZegoStream {
}
