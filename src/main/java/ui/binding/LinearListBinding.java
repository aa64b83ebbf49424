/*
 * Binds a list screen layout: a LinearLayout root holding a RecyclerView, a title, an input field,
 * a tag flow layout and a custom title bar. inflate creates the tree from the layout resource,
 * optionally adds it to a parent, then hands it to bind. bind resolves the five children one at a
 * time and fails fast on the first missing one, naming it in a NullPointerException. The binding
 * only locates these views; adapters, listeners and tag data are left to whoever holds it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.nordeza.tata.common.widget.EditTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class LinearListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    @NonNull
    public final EditText input;

    @NonNull
    public final TagFlowLayout tagLayout;

    @NonNull
    public final EditTitleBar titleBar;

    /**
     * Takes the views as given; nothing checks that they belong to the same tree unless they come
     * through bind.
     */
    public LinearListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull TextView title, @NonNull EditText input, @NonNull TagFlowLayout tagLayout,
            @NonNull EditTitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.title = title;
        this.input = input;
        this.tagLayout = tagLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout params from the resource are not applied until the
        // caller attaches it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root get parent-suited layout params
        // while inflate still returns the root itself, which bind needs.
        View root = inflater.inflate(R.layout.b0, parent, false);
        // Requires a non-null parent when true; addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearListBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Each step sets id before its lookup, so whichever step breaks out leaves its own ID
            // behind for the error message.
            id = R.id.Wh;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sj;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tj;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.Xk;
            // The generic lookup returns the type of the variable it is assigned to; a view of
            // another class at this ID would fail with ClassCastException rather than returning
            // null.
            TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.Tl;
            EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Only reached when all five lookups returned non-null; the cast requires a
            // LinearLayout root.
            return new LinearListBinding((LinearLayout) rootView, recyclerView, title, input,
                    tagLayout, titleBar);
        }
        // For example, a layout lacking the title bar child leaves R.id.Tl in id, and its resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
