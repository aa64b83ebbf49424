// Stand-in for the support library's NestedScrollingChild (com.android.support, not on the class path): the served SmartRefreshLayout tests its content views against it.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
