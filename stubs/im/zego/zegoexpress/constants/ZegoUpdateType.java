// Stand-in for Zego Express's ZegoUpdateType (not served): whether streams were added to a room or removed from it.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType { ADD, DELETE }
