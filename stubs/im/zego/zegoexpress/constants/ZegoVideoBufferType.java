// Stand-in for Zego Express's ZegoVideoBufferType (not served): the kind of frame buffer for custom processing.
package im.zego.zegoexpress.constants;

public enum ZegoVideoBufferType { GL_TEXTURE_2D }
