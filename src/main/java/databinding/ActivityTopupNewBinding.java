/*
 * Binds the activity_topup_new screen: bind resolves seven direct views, then wraps the no-network
 * child in its own LayoutNoNetworkBinding so its inner views are reached through a nested binding.
 * Lookups run in field order and stop at the first absent id, which is named in the thrown
 * NullPointerException. A complete set yields an instance whose fields are all non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;
import com.nordeza.tata.common.widget.BaseTitleBar;

/** Holds the views of R.layout.activity_topup_new. */
public final class ActivityTopupNewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final NestedScrollView nsv;
    @NonNull
    public final TextView diamondText;
    @NonNull
    public final RecyclerView goodsRecyclerView;
    @NonNull
    public final RecyclerView paymentRecyclerView;
    @NonNull
    public final TextView serviceHintText;
    @NonNull
    public final TextView payButton;
    /**
     * A nested binding rather than a View; its root and inner views are reached through this
     * object.
     */
    @NonNull
    public final LayoutNoNetworkBinding noNetworkLayout;

    /**
     * Public and unchecked, so callers can assemble one from existing views; only bind verifies
     * that each is present.
     */
    public ActivityTopupNewBinding(@NonNull LinearLayout root, @NonNull BaseTitleBar titleBar, @NonNull NestedScrollView nsv, @NonNull TextView diamondText, @NonNull RecyclerView goodsRecyclerView, @NonNull RecyclerView paymentRecyclerView, @NonNull TextView serviceHintText, @NonNull TextView payButton, @NonNull LayoutNoNetworkBinding noNetworkLayout) {
        this.root = root;
        this.titleBar = titleBar;
        this.nsv = nsv;
        this.diamondText = diamondText;
        this.goodsRecyclerView = goodsRecyclerView;
        this.paymentRecyclerView = paymentRecyclerView;
        this.serviceHintText = serviceHintText;
        this.payButton = payButton;
        this.noNetworkLayout = noNetworkLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityTopupNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: the root's layout_ attributes are ignored until a later parent supplies
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopupNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params while false defers attaching to the addView below;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_topup_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopupNewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block past the return, leaving id at that lookup for
        // the message.
        missingId: {
            id = R.id.title_bar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.nsv;
            NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
            if (nsv == null) {
                break missingId;
            }
            id = R.id.diamond_text;
            TextView diamondText = ViewBindings.findChildViewById(rootView, id);
            if (diamondText == null) {
                break missingId;
            }
            id = R.id.goods_recycler_view;
            RecyclerView goodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (goodsRecyclerView == null) {
                break missingId;
            }
            id = R.id.payment_recycler_view;
            RecyclerView paymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (paymentRecyclerView == null) {
                break missingId;
            }
            id = R.id.service_hint_text;
            TextView serviceHintText = ViewBindings.findChildViewById(rootView, id);
            if (serviceHintText == null) {
                break missingId;
            }
            id = R.id.pay_button;
            TextView payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }
            id = R.id.no_network_layout;
            // Fetched as a plain View because the type kept in the field is
            // LayoutNoNetworkBinding, built in the next step.
            View noNetworkLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (noNetworkLayoutView == null) {
                break missingId;
            }
            // Any exception from LayoutNoNetworkBinding.bind propagates out of this method
            // unchanged, since no handler surrounds the call.
            LayoutNoNetworkBinding noNetworkLayout = LayoutNoNetworkBinding.bind(noNetworkLayoutView);
            return new ActivityTopupNewBinding((LinearLayout) rootView, titleBar, nsv, diamondText, goodsRecyclerView, paymentRecyclerView, serviceHintText, payButton, noNetworkLayout);
        }
        // getResourceName turns the failing numeric id into its full name, one ending in
        // pay_button when only payButton's lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
