/*
 * inflate builds the layout, and bind requires a title bar and the record list, found by id in
 * that order. The first one missing stops bind with a NullPointerException that names its
 * resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;
import com.nordeza.tata.common.view.RefreshEmptyRecyclerView;
import com.nordeza.tata.common.widget.BaseTitleBar;

/** Holds the views of R.layout.record_page. */
public final class RecordPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final BaseTitleBar titleBar;
    /**
     * Bound from R.id.record_list.
     */
    @NonNull
    public final RefreshEmptyRecyclerView list;

    public RecordPageBinding(@NonNull LinearLayout root, @NonNull BaseTitleBar titleBar, @NonNull RefreshEmptyRecyclerView list) {
        this.root = root;
        this.titleBar = titleBar;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecordPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the view unattached, so the caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here, so bind receives the layout's root and not the parent.
        // Attaching is done below when asked.
        View root = inflater.inflate(R.layout.record_page, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_bar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.record_list;
            RefreshEmptyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // Reached only when both lookups succeed. The root must be a LinearLayout, or the cast
            // throws ClassCastException.
            return new RecordPageBinding((LinearLayout) rootView, titleBar, list);
        }
        // id holds the last id tried, which is the missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
