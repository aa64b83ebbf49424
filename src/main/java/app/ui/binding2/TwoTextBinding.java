/*
 * Gives typed access to the two_text layout: two TextViews inside a ConstraintLayout root. inflate
 * creates the tree from the layout resource and passes its root to bind. bind resolves first_text
 * and then second_text and builds the holder only when both exist. Any gap ends in an exception
 * instead of a partial binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout {@code two_text}.
 */
public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public TwoTextBinding(@NonNull ConstraintLayout root, @NonNull TextView firstText,
                          @NonNull TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is reassigned before each lookup, so a break leaves it on the missing one. With
        // first_text absent, the message names first_text and second_text is never searched.
        missingId: {
            id = AppResources.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = AppResources.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The cast comes after both lookups succeed. A root that is not a ConstraintLayout
            // throws ClassCastException here, not the missing-view error.
            return new TwoTextBinding((ConstraintLayout) rootView, firstText, secondText);
        }
        // The numeric id is mapped to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to generate layout params. Attaching happens on the next line, so
        // attachToParent set to true with a null parent fails there.
        View root = inflater.inflate(AppResources.layout.two_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
