/*
 * Binds the item card layout, which shows an image with title, subtitle and time text under a
 * constraint-layout root. bind finds the four children in order and throws on the first missing
 * one. The inflate methods create the tree from R.layout.item_card and pass its root to bind.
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

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;

    /**
     * Stores the views as given; bind is the path that guarantees they are non-null.
     */
    public ItemCardBinding(@NonNull ConstraintLayout root2, @NonNull ImageView imageView2, @NonNull TextView titleView2, @NonNull TextView subtitleView2, @NonNull TextView timeView2) {
        this.root = root2;
        this.imageView = imageView2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
        this.timeView = timeView2;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // The search order image, title, subtitle, time decides which id the error reports when
        // several views are missing at once.
        int id = R.id.item_card_image;
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView2 != null) {
            id = R.id.item_card_title;
            TextView titleView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView2 != null) {
                id = R.id.item_card_subtitle;
                TextView subtitleView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleView2 != null) {
                    id = R.id.item_card_time;
                    TextView timeView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (timeView2 != null) {
                        return new ItemCardBinding((ConstraintLayout) rootView, imageView2, titleView2, subtitleView2, timeView2);
                    }
                }
            }
        }
        // For example, a layout lacking both subtitle and time stops at the subtitle lookup, so
        // the message names R.id.item_card_subtitle.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemCardBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so the returned view is the card root itself. When
        // attachToParent is true, the root is added as the parent's last child, and parent must
        // then be non-null.
        View root2 = inflater.inflate(R.layout.item_card, parent, false);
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
