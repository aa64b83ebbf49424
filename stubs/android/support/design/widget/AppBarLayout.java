// Stand-in for the support library's AppBarLayout (com.android.support, not on the class path): the served SmartRefreshLayout follows one inside a CoordinatorLayout; it is material's.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Added listeners are wrapped, so unlike the support library's, they cannot be removed.
 */
public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener(
                (com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener)
                        (bar, offset) -> listener.onOffsetChanged(this, offset));
    }
}
