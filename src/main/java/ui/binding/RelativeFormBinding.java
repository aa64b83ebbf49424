/*
 * Wraps a RelativeLayout row with a title, a checked toggle, a subtitle, a value and a hint text,
 * giving typed access to each. Inflation creates the tree from one layout resource and always
 * finishes through bind. bind looks up the five children in declaration order and constructs the
 * binding once all are present. If any is absent, it throws a NullPointerException carrying that
 * child's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class RelativeFormBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleView;

    /**
     * A CheckedTextView, so checked state is read and set on the text view itself rather than on a
     * separate compound button.
     */
    @NonNull
    public final CheckedTextView toggle;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView value;

    @NonNull
    public final TextView hint;

    /**
     * Plain assignment with no checks; callers bypassing bind must pass views from a matching tree
     * themselves.
     */
    public RelativeFormBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
            @NonNull CheckedTextView toggle, @NonNull TextView subtitle, @NonNull TextView value,
            @NonNull TextView hint) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.toggle = toggle;
        this.subtitle = subtitle;
        this.value = value;
        this.hint = hint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment, so the caller decides where
        // the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot true would return the parent instead of this root, so
        // attachment is done by hand below.
        View root = inflater.inflate(R.layout.x2, parent, false);
        // True with a null parent cannot work, since addView is called on the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeFormBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // If this first lookup fails, control jumps straight to the throw with id equal to
            // R.id.h1; every later step reassigns id before looking up its own child.
            id = R.id.h1;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.r3;
            CheckedTextView toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.w5;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.Ve;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = R.id.Ql;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            // At this point every child is non-null; a root of any class other than RelativeLayout
            // makes the cast throw.
            return new RelativeFormBinding((RelativeLayout) rootView, titleView, toggle, subtitle, value, hint);
        }
        // Turns the failing ID into its resource name; for example, a missing hint child gives the
        // name of R.id.Ql.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
