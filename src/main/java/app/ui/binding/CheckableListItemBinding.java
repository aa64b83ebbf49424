/*
 * Holds typed references to the RelativeLayout root of item_checkable_list and the twelve required
 * views under it, so callers can reach them without repeated lookups. Both inflate methods build
 * the tree and pass it to bind; a caller holding an already-inflated root can call bind directly.
 * bind looks the views up by id in a fixed order and throws on the first one it cannot find, so an
 * instance returned by bind has every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.nordeza.tata.common.view.NoTouchRV;

/**
 * A view binding for a view with root element {@code android.widget.RelativeLayout}.
 */
public final class CheckableListItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final NoTouchRV recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView customerServiceTv;

    /** "Last used" marks beside the phone and WeChat login buttons; hidden until shown. */
    @NonNull
    public final TextView phoneActiveB;

    @NonNull
    public final TextView wechatActiveB;

    /**
     * Stores the views as given and does no checks itself; the guarantee that all views belong to
     * one item_checkable_list tree comes from bind, so code calling this constructor directly must
     * keep that rule on its own.
     */
    public CheckableListItemBinding(@NonNull RelativeLayout rootLayout, @NonNull CheckBox checkBox,
            @NonNull NoTouchRV recyclerView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView timeText,
            @NonNull ImageView avatarImage, @NonNull RelativeLayout actionLayout,
            @NonNull TextView infoText, @NonNull TextView labelText,
            @NonNull TextView customerServiceTv, @NonNull TextView phoneActiveB,
            @NonNull TextView wechatActiveB) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.avatarImage = avatarImage;
        this.actionLayout = actionLayout;
        this.infoText = infoText;
        this.labelText = labelText;
        this.customerServiceTv = customerServiceTv;
        this.phoneActiveB = phoneActiveB;
        this.wechatActiveB = wechatActiveB;
    }

    /**
     * Returns the RelativeLayout that bind received, which is what a caller adds to a container or
     * uses as an item view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * With a null parent the inflater has no container to build LayoutParams from, so the root's
     * layout_ attributes from the XML are not applied and the view is not attached anywhere.
     */
    @NonNull
    public static CheckableListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckableListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when attachToParent is false so the inflater can build
        // LayoutParams of the parent's type for the root; attaching is left to the step below.
        View root = inflater.inflate(R.layout.item_checkable_list, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a layout that lacks any required id fails with the
        // exception from bind rather than returning a partly filled binding.
        return bind(root);
    }

    @NonNull
    public static CheckableListItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block; id then names the missing view.
        int id;
        // Every successful path returns from inside this block, so the code after it runs only
        // after a break, that is, only when a lookup came back null.
        missingId: {
            // Lookups run in this order, so if several views are missing the message names the
            // first one checked, checkBox before recyclerView and so on.
            id = R.id.checkBox;
            // The generic return type is inferred from the variable, so if a view with this id
            // exists but is not a CheckBox the assignment fails with a ClassCastException instead
            // of reaching the null check.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            NoTouchRV recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.actionLayout;
            RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.infoText;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.customerServiceTv;
            TextView customerServiceTv = ViewBindings.findChildViewById(rootView, id);
            if (customerServiceTv == null) {
                break missingId;
            }

            id = R.id.phoneActiveB;
            TextView phoneActiveB = ViewBindings.findChildViewById(rootView, id);
            if (phoneActiveB == null) {
                break missingId;
            }

            id = R.id.wechatActiveB;
            TextView wechatActiveB = ViewBindings.findChildViewById(rootView, id);
            if (wechatActiveB == null) {
                break missingId;
            }

            // Casts the root without a check; a root that is not a RelativeLayout throws
            // ClassCastException here, after all twelve lookups have passed.
            return new CheckableListItemBinding((RelativeLayout) rootView, checkBox, recyclerView, titleText, subtitleText, timeText, avatarImage, actionLayout, infoText, labelText, customerServiceTv, phoneActiveB, wechatActiveB);
        }
        // getResourceName turns the integer id into its full package:type/entry name; for example,
        // if subtitleText is absent, id still holds R.id.subtitleText and the message names that
        // entry instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
