/*
 * Wraps the inflated action bar layout and looks up its label and button once, so callers reach
 * them as fields instead of searching the view tree again. bind does the lookups and either
 * returns a complete binding or throws. Both inflate methods create the layout and hand it to
 * bind, so every binding passes through the same checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionBarBinding implements ViewBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final LinearLayout root;

    public ActionBarBinding(@NonNull LinearLayout root2, @NonNull LinearLayout contentLayout2, @NonNull TextView labelView2, @NonNull Button actionButton2) {
        this.root = root2;
        this.contentLayout = contentLayout2;
        this.labelView = labelView2;
        this.actionButton = actionButton2;
    }

    @NonNull
    public static ActionBarBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than the missing-view error. The same object becomes both root
        // and contentLayout.
        LinearLayout contentLayout2 = (LinearLayout) rootView;
        int id = R.id.action_bar_label;
        TextView labelView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelView2 != null) {
            id = R.id.action_bar_button;
            Button actionButton2 = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton2 != null) {
                return new ActionBarBinding(contentLayout2, contentLayout2, labelView2, actionButton2);
            }
        }
        // id still holds the last id tried, so the message names the first required view that was
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActionBarBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
