/*
 * Binds the LinearLayout root of item_simple to its four required views: a title, an icon, a
 * subtitle and a RelativeLayout action area. The inflate methods build the tree and pass it to
 * bind, which looks up each view by its item-prefixed id in a fixed order and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * A view binding for a view with root element {@code android.widget.LinearLayout}.
 */
public final class SimpleItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RelativeLayout actionLayout;

    /**
     * Stores the views as given; only bind checks that all four exist.
     */
    public SimpleItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText,
            @NonNull ImageView iconImage, @NonNull TextView subtitleText,
            @NonNull RelativeLayout actionLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.actionLayout = actionLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null since the view is added to it by hand.
     */
    @NonNull
    public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the item's own root, which
        // bind needs.
        View root = inflater.inflate(R.layout.item_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block; id then names the missing view.
        int id;
        // Leaving this block other than through its return means a lookup failed.
        missingId: {
            // The ids here carry an item prefix, so they do not share names with titleText,
            // iconImage or the other ids read by the other bindings in this package.
            id = R.id.itemTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.itemIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.itemSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.itemActionLayout;
            RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here.
            return new SimpleItemBinding((LinearLayout) rootView, titleText, iconImage, subtitleText, actionLayout);
        }
        // Turns the id of the failed lookup into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
