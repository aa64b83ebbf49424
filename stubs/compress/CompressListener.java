// Stand-in for the video compressor's listener (library not served).
package compress;

public interface CompressListener {
    void onFailure();

    void onSuccess(String filecompress);

    void onProgress(float percent);

    /** The video can't be compressed; kind tells why, and the caller keeps the original file. */
    void onFallback(int kind);
}
