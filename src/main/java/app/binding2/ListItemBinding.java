/*
 * Binds the list item layout: a main image, a badge image, and title, subtitle, price and info
 * text under a constraint-layout root. bind resolves the six children in a fixed order and stops
 * at the first one that is absent. inflate and inflateWithParent create the layout and route it
 * through bind. Callers then read the views from final fields that are set once and never
 * reassigned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final TextView infoView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    public ListItemBinding(@NonNull ConstraintLayout root2, @NonNull ImageView imageView2, @NonNull ImageView badgeView2, @NonNull TextView titleView2, @NonNull TextView subtitleView2, @NonNull TextView priceView2, @NonNull TextView infoView2) {
        this.root = root2;
        this.imageView = imageView2;
        this.badgeView = badgeView2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
        this.priceView = priceView2;
        this.infoView = infoView2;
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        // Both image lookups come first, then the four text lookups, and each runs only when
        // everything before it was found.
        int id = R.id.list_item_image;
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView2 != null) {
            id = R.id.list_item_badge;
            ImageView badgeView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeView2 != null) {
                id = R.id.list_item_title;
                TextView titleView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView2 != null) {
                    id = R.id.list_item_subtitle;
                    TextView subtitleView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleView2 != null) {
                        id = R.id.list_item_price;
                        TextView priceView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        // The cast to TextView throws ClassCastException if a view with this id
                        // exists but is of another type.
                        if (priceView2 != null) {
                            id = R.id.list_item_info;
                            TextView infoView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (infoView2 != null) {
                                return new ListItemBinding((ConstraintLayout) rootView, imageView2, badgeView2, titleView2, subtitleView2, priceView2, infoView2);
                            }
                        }
                    }
                }
            }
        }
        // Example: if only the info view is missing, all five earlier lookups succeed and the
        // message names R.id.list_item_info.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without parent layout parameters and left
        // detached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ListItemBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root, which bind needs. Attaching,
        // if requested, is done by addView and requires a non-null parent.
        View root2 = inflater.inflate(R.layout.list_item, parent, false);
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
