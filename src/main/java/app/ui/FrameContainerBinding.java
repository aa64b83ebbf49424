/*
 * Wraps a layout whose root is a single FrameLayout and gives typed access to it through two
 * fields that hold that same object. Callers either call inflate, which builds the view tree and
 * ends in bind, or call bind directly on a root they already have.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resources.R;

import java.util.Objects;

public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /** The root view again, exposed as a field of its own. */
    @NonNull
    public final FrameLayout container;

    public FrameContainerBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.container = frameLayout2;
    }

    @NonNull
    public static FrameContainerBinding bind(@NonNull View view) {
        Objects.requireNonNull(view, "rootView");
        // The cast throws ClassCastException if the root is not a FrameLayout. No child lookups
        // are made because the root is the only view bound.
        FrameLayout frameLayout = (FrameLayout) view;
        FrameContainerBinding portraitHeaderBinding = new FrameContainerBinding(
                frameLayout, frameLayout);
        return portraitHeaderBinding;
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean z) {
        // The parent is passed only so the inflater can take layout parameters from it. Attaching
        // is done by hand below, so z true with a null viewGroup makes addView throw
        // NullPointerException.
        View viewInflate = layoutInflater.inflate(R.layout.frame_container, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
