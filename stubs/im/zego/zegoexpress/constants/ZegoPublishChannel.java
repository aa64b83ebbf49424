// Stand-in for Zego Express's ZegoPublishChannel (not served): the publishing channel.
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel { MAIN }
