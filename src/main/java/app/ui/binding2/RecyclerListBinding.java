/*
 * Wraps the recycler_list layout, whose root is itself a RecyclerView, in a binding. inflate
 * creates the view from the layout resource and passes it to bind. bind does no child lookups: it
 * checks for null, casts, and stores the same RecyclerView in both fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import app.AppResources;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code recycler_list}, whose root is a single {@link RecyclerView}.
 */
public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The same view as the root.
     */
    @NonNull
    public final RecyclerView alternateRecyclerView;

    /**
     * Both arguments receive the same instance when the constructor is called from bind.
     */
    public RecyclerListBinding(@NonNull RecyclerView recyclerView,
                               @NonNull RecyclerView alternateRecyclerView) {
        this.recyclerView = recyclerView;
        this.alternateRecyclerView = alternateRecyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return recyclerView;
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView. Unlike the id-based
        // bindings, no missing-view error can occur here.
        Objects.requireNonNull(view, "rootView");
        // Any non-RecyclerView root throws ClassCastException at this cast.
        RecyclerView recyclerView = (RecyclerView) view;
        return new RecyclerListBinding(recyclerView, recyclerView);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind sees the RecyclerView itself. A true
        // attachToParent requires a non-null parent for the addView call.
        View root = inflater.inflate(AppResources.layout.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
