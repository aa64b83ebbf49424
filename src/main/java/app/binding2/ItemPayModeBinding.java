/*
 * Binds the item_pay_mode layout. bind finds the content layout, icon and name views under a
 * FrameLayout root and returns them together, or throws naming the first one that is absent.
 * inflate funnels through bind, so a binding only ever exists with all three views present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;

/** Holds the views of R.layout.item_pay_mode. */
public final class ItemPayModeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView iconIv;
    @NonNull
    public final TextView nameTv;

    public ItemPayModeBinding(@NonNull FrameLayout root, @NonNull LinearLayout contentLayout, @NonNull ImageView iconIv, @NonNull TextView nameTv) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconIv = iconIv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Delegates with no parent, so the root is neither given container layout params nor attached.
     */
    @NonNull
    public static ItemPayModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPayModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the returned view; attaching to parent is done
        // below, only when attachToParent is set.
        View root = inflater.inflate(R.layout.item_pay_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPayModeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order content_layout, icon_iv, name_tv. The first that returns null
        // breaks out with id still holding its id, which getResourceName turns into the name shown
        // in the exception.
        missingId: {
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.icon_iv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }
            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }
            return new ItemPayModeBinding((FrameLayout) rootView, contentLayout, iconIv, nameTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
