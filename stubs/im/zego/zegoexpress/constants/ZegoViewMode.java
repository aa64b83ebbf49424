// Stand-in for Zego Express's ZegoViewMode (not served): how a video fills its view.
package im.zego.zegoexpress.constants;

public enum ZegoViewMode { ASPECT_FILL }
