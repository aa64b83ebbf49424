/*
 * Binds the gallery panel layout: a constraint-layout root with three icon images, a refreshable
 * list and two text views, so callers hold direct references instead of repeating lookups. bind
 * checks the six children one after another in a fixed order and fails on the first missing one.
 * inflate and inflateWithParent only create the view tree and pass it to bind. Every field is
 * non-null once construction succeeds.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config.R;
import com.nordeza.tata.common.view.RefreshEmptyRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleryBinding implements ViewBinding {
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RefreshEmptyRecyclerView listView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView moreView;
    @NonNull
    public final TextView titleView;

    public GalleryBinding(@NonNull ConstraintLayout root2, @NonNull ImageView iconView2, @NonNull ImageView moreView2, @NonNull ImageView closeView2, @NonNull RefreshEmptyRecyclerView listView2, @NonNull TextView titleView2, @NonNull TextView emptyView2) {
        this.root = root2;
        this.iconView = iconView2;
        this.moreView = moreView2;
        this.closeView = closeView2;
        this.listView = listView2;
        this.titleView = titleView2;
        this.emptyView = emptyView2;
    }

    @NonNull
    public static GalleryBinding bind(@NonNull View rootView) {
        int id = R.id.gallery_icon;
        ImageView iconView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView2 != null) {
            id = R.id.gallery_more;
            ImageView moreView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (moreView2 != null) {
                id = R.id.gallery_close;
                ImageView closeView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (closeView2 != null) {
                    id = R.id.gallery_list;
                    // A view with this id that is not a RefreshEmptyRecyclerView makes the cast
                    // throw ClassCastException instead of the missing-view error.
                    RefreshEmptyRecyclerView listView2 = (RefreshEmptyRecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (listView2 != null) {
                        id = R.id.gallery_title;
                        TextView titleView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleView2 != null) {
                            id = R.id.gallery_empty;
                            TextView emptyView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (emptyView2 != null) {
                                return new GalleryBinding((ConstraintLayout) rootView, iconView2, moreView2, closeView2, listView2, titleView2, emptyView2);
                            }
                        }
                    }
                }
            }
        }
        // Example: with the icon, more and close views present but no list, the chain stops at the
        // list lookup with id equal to R.id.gallery_list. The title and empty views are never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static GalleryBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, because attaching calls
        // parent.addView, which throws NullPointerException on a null parent.
        View root2 = inflater.inflate(R.layout.gallery, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the constraint layout given to the constructor, which is the same view bind
        // received.
        return this.root;
    }
}
