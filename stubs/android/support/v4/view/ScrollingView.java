// Stand-in for the support library's ScrollingView (com.android.support, not on the class path): the served SmartRefreshLayout tests its content views against it.
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
