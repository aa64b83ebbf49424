// Stand-in for the support library's NestedScrollingChildHelper (com.android.support, not on the class path): the served SmartRefreshLayout makes one; it is AndroidX's.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
