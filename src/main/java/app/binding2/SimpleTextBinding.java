/*
 * Binds a layout whose constraint-layout root holds a single title text view, which bind either
 * finds or reports as missing. inflate and inflateWithParent create the layout and then bind it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleView;

    public SimpleTextBinding(@NonNull ConstraintLayout root2, @NonNull TextView titleView2) {
        this.root = root2;
        this.titleView = titleView2;
    }

    @NonNull
    public static SimpleTextBinding bind(@NonNull View rootView) {
        int id = R.id.simple_text_title;
        TextView titleView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView2 != null) {
            // The root cast happens only once the title is found, so a root that is not a
            // ConstraintLayout and also lacks the title reports the missing title instead.
            return new SimpleTextBinding((ConstraintLayout) rootView, titleView2);
        }
        // With a single lookup, id here is always R.id.simple_text_title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SimpleTextBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens only after inflation and requires parent to be non-null when
        // attachToParent is true.
        View root2 = inflater.inflate(R.layout.simple_text, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
