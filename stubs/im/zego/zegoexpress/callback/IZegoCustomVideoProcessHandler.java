// Stand-in for Zego Express's IZegoCustomVideoProcessHandler (not served): receives captured frames to process.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

public abstract class IZegoCustomVideoProcessHandler {
    public void onCapturedUnprocessedTextureData(int textureID, int width, int height,
            long referenceTimeMillisecond, ZegoPublishChannel channel) {
    }
}
