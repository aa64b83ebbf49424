/*
 * Gives typed access to the coupon page's title bar, list and confirm button. inflate expands
 * coupon_page and passes its root to bind, which resolves the three children by id in order and
 * throws a NullPointerException naming the first one that is absent. The constructor is public and
 * the root is a public field, so an instance can also be built directly from views already in
 * hand, with no presence check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;
import com.nordeza.tata.common.view.RefreshEmptyRecyclerView;
import com.nordeza.tata.common.widget.BaseTitleBar;

/** Holds the views of R.layout.coupon_page. */
public final class CouponBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final RefreshEmptyRecyclerView tataList;
    @NonNull
    public final TextView btnConfirm;

    public CouponBinding(@NonNull LinearLayout root, @NonNull BaseTitleBar titleBar, @NonNull RefreshEmptyRecyclerView tataList, @NonNull TextView btnConfirm) {
        this.root = root;
        this.titleBar = titleBar;
        this.tataList = tataList;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; a true attachToParent requires a non-null parent for the
        // addView below.
        View root = inflater.inflate(R.layout.coupon_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run title bar, list, confirm button; when several views are absent, only the
        // first in that order is reported.
        missingId: {
            id = R.id.title_bar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.coupon_list;
            RefreshEmptyRecyclerView tataList = ViewBindings.findChildViewById(rootView, id);
            if (tataList == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // The root of coupon_page must be a LinearLayout for this cast to succeed.
            return new CouponBinding((LinearLayout) rootView, titleBar, tataList, btnConfirm);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
