/*
 * Keeps typed references to the children of one row layout so callers can reach them without
 * repeated view lookups. Both inflate overloads build the view tree from the layout resource and
 * pass its root to bind, which resolves five child IDs in a fixed order. It then either builds an
 * instance or throws, naming the first ID it could not find. The root must be a RelativeLayout,
 * because bind casts it before construction. Every field is final and set once in the constructor,
 * so a binding keeps pointing at the tree it was built from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class CheckBoxRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final CheckedTextView toggle;

    @NonNull
    public final TextView value;

    /**
     * Stores the views exactly as given, with no checks of its own; bind verifies each child
     * exists before calling this, while direct callers must supply matching views themselves.
     */
    public CheckBoxRowBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
            @NonNull TextView title, @NonNull TextView subtitle, @NonNull CheckedTextView toggle,
            @NonNull TextView value) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.title = title;
        this.subtitle = subtitle;
        this.toggle = toggle;
        this.value = value;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the root gets no layout params from a parent and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it; attachment is
        // left to the next step because inflating with attach set to true would return the parent
        // rather than this root, and bind would then receive the wrong view.
        View root = inflater.inflate(R.layout.A2, parent, false);
        // A true flag requires a non-null parent, since the new root is added to it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckBoxRowBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // If this lookup fails, id still holds this value when the break skips the return, so
            // the thrown message names this resource; each later step overwrites id before its own
            // lookup.
            id = R.id.n2;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.h5;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.N5;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.E8;
            CheckedTextView toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.Yk;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast assumes the layout root is a
            // RelativeLayout and throws ClassCastException otherwise.
            return new CheckBoxRowBinding((RelativeLayout) rootView, checkBox, title, subtitle,
                    toggle, value);
        }
        // id holds the last ID tried, which is the one whose lookup returned null; for example, a
        // missing title child leaves R.id.h5 here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
