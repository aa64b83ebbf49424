// Stand-in for SVGAPlayer's SVGAImageView (not served): times the movie's passes and reports them; draws nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    /** What the view keeps when the animation ends: the last frame (Forward) or nothing (Clear). */
    public enum FillMode { Forward, Clear }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable passEnded = this::onPassEnded;
    /** 0 plays until stopped. */
    private int loops = 0;
    private FillMode fillMode = FillMode.Forward;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private SVGACallback callback;
    private boolean animating = false;
    private int passesDone = 0;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's layout attribute app:loopCount.
        if (attrs != null) {
            // Matches the attribute by name and reads no other; the library's view also takes
            // fillMode, clearsAfterDetached, autoPlay and source from its styled attributes.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("loopCount".equals(attrs.getAttributeName(i))) {
                    loops = attrs.getAttributeIntValue(i, 0);
                }
            }
        }
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    /** Plays the drawable's movie from the start; a running play ends first. */
    public void startAnimation() {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        stopAnimation(false);
        drawable.cleared = false;
        passesDone = 0;
        animating = true;
        handler.postDelayed(passEnded, drawable.videoItem.passMillis());
    }

    /**
     * Passes are timed whole by the handler, so onStep and onPause are never called; the library's
     * animator calls onStep on every frame.
     */
    private void onPassEnded() {
        SVGADrawable drawable = svgaDrawable();
        if (!animating || drawable == null) {
            return;
        }
        passesDone++;
        if (loops > 0 && passesDone >= loops) {
            finish();
        } else {
            if (callback != null) {
                callback.onRepeat();
            }
            handler.postDelayed(passEnded, drawable.videoItem.passMillis());
        }
    }

    /** Ends a running play as the library's animator does: cleared or kept, then onFinished. */
    private void finish() {
        animating = false;
        handler.removeCallbacks(passEnded);
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null && (clearsAfterStop || fillMode == FillMode.Clear)) {
            drawable.cleared = true;
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    private void stopAnimation(boolean clear) {
        if (animating) {
            finish();
        }
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null && clear) {
            drawable.cleared = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }

    private SVGADrawable svgaDrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }
}
