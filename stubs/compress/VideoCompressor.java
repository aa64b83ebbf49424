// Stand-in for the video compressor library (not served; it re-encodes with the device's MediaCodec video encoder): no encoder here, so compressing falls back to the original file.
package compress;

import android.content.Context;

public class VideoCompressor {
    /** Kind passed to onFallback: no video encoder on this device. */
    public static final int FALLBACK_NO_ENCODER = 1;

    private final String inputPath;
    private final String outputPath;
    private volatile boolean cancelled;

    public VideoCompressor(Context context, String inputPath, String outputPath) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    public void compress(int width, int height, int bitrate, CompressListener listener) {
        if (cancelled || listener == null) {
            return;
        }
        listener.onFallback(FALLBACK_NO_ENCODER);
    }

    public void cancel() {
        cancelled = true;
    }
}
