// Stand-in for SVGAPlayer's SVGACallback (not served): the playback events an SVGAImageView reports.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    /** The animation ended (its loops ran out, or it was stopped). */
    void onFinished();

    /** One pass ended and the next begins. */
    void onRepeat();

    void onStep(int frame, double percentage);
}
