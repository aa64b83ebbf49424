// Stand-in for the support library's ViewCompat (com.android.support, not on the class path): the one call the served SmartRefreshLayout makes, answered by AndroidX's.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
