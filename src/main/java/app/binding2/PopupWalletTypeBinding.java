/*
 * Binds the popup_wallet_type layout. bind needs one RecyclerView, recycler_view, under a
 * LinearLayout root, returns both in a binding, and throws if the list is absent. Only the
 * three-argument inflate exists, so callers always state whether to attach.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;

/** Holds the views of R.layout.popup_wallet_type. */
public final class PopupWalletTypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView recyclerView;

    public PopupWalletTypeBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopupWalletTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is the layout's own root. parent only supplies
        // layout params unless attachToParent adds the view.
        View root = inflater.inflate(R.layout.popup_wallet_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWalletTypeBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id set to recycler_view, which the exception turns into
        // its resource name.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new PopupWalletTypeBinding((LinearLayout) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
