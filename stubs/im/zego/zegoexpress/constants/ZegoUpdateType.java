// Stand-in for Zego Express's ZegoUpdateType (not served): whether streams were added or removed; no value is used.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
}
