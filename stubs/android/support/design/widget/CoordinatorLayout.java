// Stand-in for the support library's CoordinatorLayout (com.android.support, not on the class path): the served SmartRefreshLayout looks for one around its content; it is AndroidX's.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Only the attribute constructor, unlike the support library's three.
 */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
