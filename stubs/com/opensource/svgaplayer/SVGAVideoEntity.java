// Stand-in for SVGAPlayer's SVGAVideoEntity (not served): a parsed movie's frame rate and frame count.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final int fps;
    final int frames;

    /**
     * Built from two numbers, whereas the library's constructors take the parsed movie and a cache
     * directory.
     */
    SVGAVideoEntity(int fps, int frames) {
        this.fps = fps;
        this.frames = frames;
    }

    /** One pass of the movie in milliseconds. */
    long passMillis() {
        return Math.max(1, frames) * 1000L / Math.max(1, fps);
    }
}
