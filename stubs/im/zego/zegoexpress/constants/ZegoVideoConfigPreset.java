// Stand-in for Zego Express's ZegoVideoConfigPreset (not served): video resolution presets.
package im.zego.zegoexpress.constants;

public enum ZegoVideoConfigPreset { PRESET_720P }
