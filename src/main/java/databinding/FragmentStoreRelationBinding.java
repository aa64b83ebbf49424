/*
 * Gives typed access to the store_contacts layout: a SmartRefreshLayout, a RecyclerView of
 * contacts and an empty-state text. inflate builds the layout and passes the root to bind, which
 * checks the three children in order and throws with the first absent id's name. The constructor
 * is public, so an instance can also be made from views already in hand without those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Holds the views of R.layout.store_contacts for the friends, follows or fans a store item can be sent to. */
public final class FragmentStoreRelationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvContact;
    /**
     * Nothing here shows or hides this text against the list; callers do that.
     */
    @NonNull
    public final TextView tvEmpty;

    public FragmentStoreRelationBinding(@NonNull FrameLayout root, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvContact, @NonNull TextView tvEmpty) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.rvContact = rvContact;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentStoreRelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStoreRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates store_contacts detached; attachToParent true needs a non-null parent for the
        // addView below.
        View root = inflater.inflate(R.layout.store_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStoreRelationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // refresh_layout is checked first, then rv_contact and tv_empty; the search covers the
            // views under the root, so rv_contact is found even if it sits inside the refresh
            // layout.
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rv_contact;
            RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
            if (rvContact == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }
            // The root must be a FrameLayout for this cast.
            return new FragmentStoreRelationBinding((FrameLayout) rootView, refreshLayout, rvContact, tvEmpty);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
