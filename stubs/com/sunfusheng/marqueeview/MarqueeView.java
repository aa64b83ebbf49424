// Stand-in for MarqueeView (com.sunfusheng:marqueeview, not served): a flipper of notices; the code sets none.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Shows nothing by itself here, unlike the library's view, which flips through a list of notice
 * texts.
 */
public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
