// Stand-in for Zego Express's ZegoCapturePipelineScaleMode (not served): when the captured frame is scaled.
package im.zego.zegoexpress.constants;

public enum ZegoCapturePipelineScaleMode { POST }
