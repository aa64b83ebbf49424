/*
 * Gives typed access to the views of the gift_page layout. inflate builds the layout and hands its
 * root to bind, which looks up the single required RecyclerView and wraps it together with the
 * FrameLayout root. If rv_gift is missing, bind throws instead of returning a binding with a null
 * field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;

/** Holds the views of R.layout.gift_page. */
public final class GiftPageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final RecyclerView rvGift;

    public GiftPageBinding(@NonNull FrameLayout root, @NonNull RecyclerView rvGift) {
        this.root = root;
        this.rvGift = rvGift;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static GiftPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply layout params, and it keeps the
        // returned view as the layout's own root. Attaching happens next, by hand.
        View root = inflater.inflate(R.layout.gift_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_gift;
            RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
            if (rvGift == null) {
                break missingId;
            }
            return new GiftPageBinding((FrameLayout) rootView, rvGift);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
