/*
 * Binds store_share. inflate creates the tree, and bind resolves the title bar, the tab strip and
 * the ViewPager2 below the LinearLayout root, in that order. Linking the tabs to the pages is left
 * to the caller; this class only holds the references. A missing view stops the lookup, and the
 * exception names its resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.config.R;
import com.google.android.material.tabs.TabLayout;
import com.nordeza.tata.common.widget.BaseTitleBar;

/** Holds the views of R.layout.store_share: the title, the contact tabs and their pages. */
public final class StoreShareBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager2 pager;

    public StoreShareBinding(@NonNull LinearLayout root, @NonNull BaseTitleBar titleBar, @NonNull TabLayout tabs, @NonNull ViewPager2 pager) {
        this.root = root;
        this.titleBar = titleBar;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static StoreShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // root is the inflated layout itself because attaching is deferred. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.store_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreShareBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_bar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.store_share_tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.store_share_pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            // All three views exist at this point. The constructor stores them as given and makes
            // no further checks.
            return new StoreShareBinding((LinearLayout) rootView, titleBar, tabs, pager);
        }
        // id is the last value assigned before the break, for example R.id.store_share_pager when
        // only the pager is absent. Its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
