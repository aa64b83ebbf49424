/*
 * Gives typed access to the image_text_item layout: an ImageView and two TextViews inside a
 * ConstraintLayout root. inflate creates the tree from the layout resource and hands it to bind.
 * bind resolves item_image, item_title and item_subtitle in that order and builds the holder once
 * all three are found. A missing id or a root of the wrong type ends in an exception rather than a
 * partial binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout {@code image_text_item}.
 */
public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    /**
     * This field is filled from the view with id item_title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * This field is filled from the view with id item_subtitle.
     */
    @NonNull
    public final TextView subtitleText;

    public ImageTextItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
                                @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // The labelled block funnels every failed lookup to one throw. Since id is set before each
        // search, it names the failure. If item_image exists but item_title does not, the message
        // names item_title and item_subtitle is not checked.
        missingId: {
            id = AppResources.id.item_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = AppResources.id.item_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.id.item_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast to ConstraintLayout is deferred until all three children are found, so a
            // wrong root type surfaces as ClassCastException here.
            return new ImageTextItemBinding((ConstraintLayout) rootView, image, titleText,
                    subtitleText);
        }
        // The id is mapped to its resource name so the exception text shows a name rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params at this step. Adding happens on the next line, so
        // attachToParent set to true with a null parent fails there.
        View root = inflater.inflate(AppResources.layout.image_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
