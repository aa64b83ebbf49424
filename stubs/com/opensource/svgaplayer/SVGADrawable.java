// Stand-in for SVGAPlayer's SVGADrawable (not served): holds the movie; draws nothing.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {
    final SVGAVideoEntity videoItem;
    /** Set when the view clears the animation; a new start resets it. */
    boolean cleared = false;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    /**
     * cleared is only a flag here and changing it redraws nothing; the library's drawable
     * invalidates itself on a change and paints nothing while it is set.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
