/*
 * inflate builds the wallet layout, and bind finds nine required views by id, wrapping the
 * included no-network layout in its own LayoutNoNetworkBinding. Lookups run in a fixed order and
 * stop at the first one that fails, which is then named in a NullPointerException.
 */
package ui.binding;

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
import com.nordeza.tata.common.widget.BaseTitleBar;
import databinding.LayoutNoNetworkBinding;

/** Holds the views of R.layout.activity_wallet. */
public final class BaseMessageHolder implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final LinearLayout groupContent;
    @NonNull
    public final LinearLayout itemGold;
    @NonNull
    public final LinearLayout itemDiamond;
    @NonNull
    public final TextView tvGoldAmount;
    @NonNull
    public final TextView tvDiamondAmount;
    @NonNull
    public final TextView btnTopUp;
    @NonNull
    public final TextView btnWithdraw;
    /**
     * Bound from the included layout's root, so that layout's own views are reached through this
     * nested binding.
     */
    @NonNull
    public final LayoutNoNetworkBinding noNetworkLayout;

    /**
     * All fields are final and set only here. bind is the usual way to get an instance with every
     * view present.
     */
    public BaseMessageHolder(@NonNull LinearLayout root, @NonNull BaseTitleBar titleBar, @NonNull LinearLayout groupContent, @NonNull LinearLayout itemGold, @NonNull LinearLayout itemDiamond, @NonNull TextView tvGoldAmount, @NonNull TextView tvDiamondAmount, @NonNull TextView btnTopUp, @NonNull TextView btnWithdraw, @NonNull LayoutNoNetworkBinding noNetworkLayout) {
        this.root = root;
        this.titleBar = titleBar;
        this.groupContent = groupContent;
        this.itemGold = itemGold;
        this.itemDiamond = itemDiamond;
        this.tvGoldAmount = tvGoldAmount;
        this.tvDiamondAmount = tvDiamondAmount;
        this.btnTopUp = btnTopUp;
        this.btnWithdraw = btnWithdraw;
        this.noNetworkLayout = noNetworkLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BaseMessageHolder inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the caller adds getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseMessageHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, so bind sees the layout root rather than the parent
        // it was added to. Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_wallet, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseMessageHolder bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the id that was missing.
        int id;
        // A labeled block: break jumps past the return to the throw at its end.
        missingId: {
            id = R.id.title_bar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.group_content;
            LinearLayout groupContent = ViewBindings.findChildViewById(rootView, id);
            if (groupContent == null) {
                break missingId;
            }
            id = R.id.item_gold;
            LinearLayout itemGold = ViewBindings.findChildViewById(rootView, id);
            if (itemGold == null) {
                break missingId;
            }
            id = R.id.item_diamond;
            LinearLayout itemDiamond = ViewBindings.findChildViewById(rootView, id);
            if (itemDiamond == null) {
                break missingId;
            }
            id = R.id.tv_gold_amount;
            TextView tvGoldAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvGoldAmount == null) {
                break missingId;
            }
            id = R.id.tv_diamond_amount;
            TextView tvDiamondAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondAmount == null) {
                break missingId;
            }
            id = R.id.btn_top_up;
            TextView btnTopUp = ViewBindings.findChildViewById(rootView, id);
            if (btnTopUp == null) {
                break missingId;
            }
            id = R.id.btn_withdraw;
            TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdraw == null) {
                break missingId;
            }
            id = R.id.no_network_layout;
            // Looked up as a plain View, because the include's root is then bound by
            // LayoutNoNetworkBinding.bind rather than cast.
            View noNetworkLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (noNetworkLayoutView == null) {
                break missingId;
            }
            LayoutNoNetworkBinding noNetworkLayout = LayoutNoNetworkBinding.bind(noNetworkLayoutView);
            // The root cast assumes activity_wallet has a LinearLayout root; any other root throws
            // ClassCastException.
            return new BaseMessageHolder((LinearLayout) rootView, titleBar, groupContent, itemGold, itemDiamond, tvGoldAmount, tvDiamondAmount, btnTopUp, btnWithdraw, noNetworkLayout);
        }
        // For example, if title_bar is found but group_content is not, id holds R.id.group_content
        // and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
