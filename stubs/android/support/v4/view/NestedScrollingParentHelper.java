// Stand-in for the support library's NestedScrollingParentHelper (com.android.support, not on the class path): the served SmartRefreshLayout makes one; it is AndroidX's.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
