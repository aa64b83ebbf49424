// Stand-in for SVGAPlayer's SVGACallback (not served): the playback events an SVGAImageView reports.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    /** onFinished: the animation ended (its loops ran out, or it was stopped). */
    void c();

    /** onRepeat: one pass ended and the next begins. */
    void b();

    void onStep(int frame, double percentage);
}
