// Stand-in for the support library's ViewPager (com.android.support, not on the class path): the served SmartRefreshLayout tests its content views against it; it is AndroidX's.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Only the attribute constructor, unlike the support library's two.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
