/*
 * Binds dialog_store_send to thirteen child views and its LinearLayout root. inflate builds the
 * tree detached, adds it to parent if asked, and passes it to bind, which checks the ids one by
 * one from close_button to send_button. The first missing id stops the lookup and becomes the
 * exception message, so a binding is either complete or never created. Its fields and constructor
 * are public, so callers read the views directly; the class keeps no other state.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;
import com.nordeza.tata.common.view.CuteNumberView;
import com.nordeza.tata.common.view.ImageSVGAContainer;

/** Holds the views of R.layout.dialog_store_send: the recipient, the item, the count with its buttons, send and close. */
public final class StoreSendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView toUserNameText;
    @NonNull
    public final TextView productNameText;
    @NonNull
    public final TextView tvColorName;
    @NonNull
    public final CuteNumberView cuteNumberView;
    @NonNull
    public final ImageSVGAContainer svgaView;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView minusButton;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView addButton;
    @NonNull
    public final TextView maxButton;
    @NonNull
    public final TextView sendButton;

    /**
     * Stores the views exactly as given, without checking them. Only bind guarantees that they are
     * non-null and come from the same inflated layout.
     */
    public StoreSendBinding(@NonNull LinearLayout root, @NonNull TextView closeButton, @NonNull ImageView ivAvatar, @NonNull TextView toUserNameText, @NonNull TextView productNameText, @NonNull TextView tvColorName, @NonNull CuteNumberView cuteNumberView, @NonNull ImageSVGAContainer svgaView, @NonNull ImageView ivImage, @NonNull TextView minusButton, @NonNull TextView countText, @NonNull TextView addButton, @NonNull TextView maxButton, @NonNull TextView sendButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.ivAvatar = ivAvatar;
        this.toUserNameText = toUserNameText;
        this.productNameText = productNameText;
        this.tvColorName = tvColorName;
        this.cuteNumberView = cuteNumberView;
        this.svgaView = svgaView;
        this.ivImage = ivImage;
        this.minusButton = minusButton;
        this.countText = countText;
        this.addButton = addButton;
        this.maxButton = maxButton;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static StoreSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only the layout params. attach is false here, so inflate returns the
        // dialog's root instead of parent; the LinearLayout cast in bind relies on this.
        View root = inflater.inflate(R.layout.dialog_store_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreSendBinding bind(@NonNull View rootView) {
        // id records which lookup is running. Every break leaves it at the failing id, which is
        // read after the labelled block.
        int id;
        missingId: {
            id = R.id.close_button;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.to_user_name_text;
            TextView toUserNameText = ViewBindings.findChildViewById(rootView, id);
            if (toUserNameText == null) {
                break missingId;
            }
            id = R.id.product_name_text;
            TextView productNameText = ViewBindings.findChildViewById(rootView, id);
            if (productNameText == null) {
                break missingId;
            }
            id = R.id.tv_color_name;
            TextView tvColorName = ViewBindings.findChildViewById(rootView, id);
            if (tvColorName == null) {
                break missingId;
            }
            id = R.id.cute_number_view;
            // The found view is cast to CuteNumberView at this assignment. A view of another class
            // under this id throws ClassCastException instead of reaching the missing-id path; the
            // same holds for every typed lookup here.
            CuteNumberView cuteNumberView = ViewBindings.findChildViewById(rootView, id);
            if (cuteNumberView == null) {
                break missingId;
            }
            id = R.id.svga_view;
            ImageSVGAContainer svgaView = ViewBindings.findChildViewById(rootView, id);
            if (svgaView == null) {
                break missingId;
            }
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            // The count controls are resolved as separate TextViews: minus, count, add and then
            // max. Nothing here links them to each other, so the counting is done by whoever uses
            // the binding.
            id = R.id.minus_button;
            TextView minusButton = ViewBindings.findChildViewById(rootView, id);
            if (minusButton == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.add_button;
            TextView addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            id = R.id.max_button;
            TextView maxButton = ViewBindings.findChildViewById(rootView, id);
            if (maxButton == null) {
                break missingId;
            }
            id = R.id.send_button;
            TextView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            // All thirteen lookups succeeded. The arguments follow the constructor's order, which
            // matches the order in which the ids were checked.
            return new StoreSendBinding((LinearLayout) rootView, closeButton, ivAvatar, toUserNameText, productNameText, tvColorName, cuteNumberView, svgaView, ivImage, minusButton, countText, addButton, maxButton, sendButton);
        }
        // Example: if iv_image is the only absent view, seven lookups pass and id is R.id.iv_image
        // at the break. The remaining five ids are never tried, and the message ends with
        // iv_image's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
