/*
 * Binds the image grid layout: three images in left, center and right slots plus a name and a
 * detail text, all under a constraint-layout root. bind resolves the five children in that order
 * and throws on the first one that is absent. inflate and inflateWithParent inflate the layout and
 * then go through bind, so both paths apply the same checks.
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

public final class ImageGridBinding implements ViewBinding {
    @NonNull
    public final ImageView centerImage;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final ConstraintLayout root;

    public ImageGridBinding(@NonNull ConstraintLayout root2, @NonNull ImageView leftImage2, @NonNull ImageView centerImage2, @NonNull ImageView rightImage2, @NonNull TextView nameView2, @NonNull TextView detailView2) {
        this.root = root2;
        this.leftImage = leftImage2;
        this.centerImage = centerImage2;
        this.rightImage = rightImage2;
        this.nameView = nameView2;
        this.detailView = detailView2;
    }

    @NonNull
    public static ImageGridBinding bind(@NonNull View rootView) {
        // Lookups run in the fixed order left, center, right, name, detail. Each is nested inside
        // the previous null check, so a later view is searched only after every earlier one was
        // found.
        int id = R.id.image_grid_left;
        ImageView leftImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftImage2 != null) {
            id = R.id.image_grid_center;
            ImageView centerImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (centerImage2 != null) {
                id = R.id.image_grid_right;
                ImageView rightImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (rightImage2 != null) {
                    id = R.id.image_grid_name;
                    TextView nameView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (nameView2 != null) {
                        id = R.id.image_grid_detail;
                        TextView detailView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (detailView2 != null) {
                            // The root cast happens only after every child is found, so a wrong
                            // root type surfaces as ClassCastException only in layouts that
                            // contain all five views.
                            return new ImageGridBinding((ConstraintLayout) rootView, leftImage2, centerImage2, rightImage2, nameView2, detailView2);
                        }
                    }
                }
            }
        }
        // id holds the id of the lookup that returned null. For example, it is
        // R.id.image_grid_name when both text views are missing, since the detail lookup is never
        // reached.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ImageGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ImageGridBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.image_grid, parent, false);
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
