/*
 * Binds a grid or list cell layout made of a RelativeLayout with a label, an icon, a square image
 * and a badge image. inflate creates the tree and passes it to bind. bind fetches the four
 * children by ID in order and constructs the binding only if each is found. Otherwise it throws
 * with the resource name of the first missing child. The binding only holds the views; loading
 * images or text into them is up to the caller.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.nordeza.tata.common.view.SquareImageView;

public final class SquareImageRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView icon;

    /**
     * A custom square image view subclass; bind needs the view at this ID to be of this class, or
     * the assignment from the generic lookup throws ClassCastException.
     */
    @NonNull
    public final SquareImageView photo;

    @NonNull
    public final ImageView badge;

    /**
     * Stores the four children and root without validation; only bind checks that they exist.
     */
    public SquareImageRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView label,
            @NonNull ImageView icon, @NonNull SquareImageView photo, @NonNull ImageView badge) {
        this.rootView = rootView;
        this.label = label;
        this.icon = icon;
        this.photo = photo;
        this.badge = badge;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SquareImageRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so parent-derived layout params are not applied at inflate time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SquareImageRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root; attaching in the same
        // call would return the parent instead.
        View root = inflater.inflate(R.layout.z2, parent, false);
        // A true flag with a null parent cannot succeed, since the root is added to parent
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SquareImageRowBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // id is reassigned before each lookup so that, after a break, it names the child that
            // was not found.
            id = R.id.y3;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.C5;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.k9;
            SquareImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.Yr;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // Every lookup succeeded; the cast fails with ClassCastException if the layout's root
            // is not a RelativeLayout.
            return new SquareImageRowBinding((RelativeLayout) rootView, label, icon, photo, badge);
        }
        // For example, if the badge child is missing, id is still R.id.Yr and its resource name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
