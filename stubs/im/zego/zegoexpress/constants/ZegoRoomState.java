// Stand-in for Zego Express's ZegoRoomState (not served): this side's connection to a room.
package im.zego.zegoexpress.constants;

public enum ZegoRoomState { DISCONNECTED, CONNECTING, CONNECTED }
