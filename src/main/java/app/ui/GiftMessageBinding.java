/*
 * Binds the item_gift_message layout as a left block and a right block, each with an icon, a
 * sender text, a price and a count. bind finds the ten children by id in a fixed order and throws
 * with the resource name of the first one missing. Both inflate overloads go through bind.
 */
package app.ui;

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

import app.R;

/**
 * Binds a gift message: the received side on the left, the sent side on the right.
 */
public final class GiftMessageBinding implements ViewBinding {
  /**
   * The item root; bind casts the inflated view to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final ImageView ivGiftIconLeft;

  /**
   * The left side's sender text is tvSendYou and the right side's is tvSendName, so the two halves
   * are not named alike.
   */
  @NonNull
  public final TextView tvSendYou;

  @NonNull
  public final TextView tvGiftPriceLeft;

  @NonNull
  public final TextView tvGiftNumberLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final ImageView ivGiftIconRight;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvGiftPriceRight;

  @NonNull
  public final TextView tvGiftNumberRight;

  /**
   * Stores the views as passed; freedom from nulls comes from bind, not from this constructor.
   */
  public GiftMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutLeft, @NonNull ImageView ivGiftIconLeft, @NonNull TextView tvSendYou, @NonNull TextView tvGiftPriceLeft, @NonNull TextView tvGiftNumberLeft, @NonNull LinearLayout layoutRight, @NonNull ImageView ivGiftIconRight, @NonNull TextView tvSendName, @NonNull TextView tvGiftPriceRight, @NonNull TextView tvGiftNumberRight) {
    this.rootView = rootView;
    this.layoutLeft = layoutLeft;
    this.ivGiftIconLeft = ivGiftIconLeft;
    this.tvSendYou = tvSendYou;
    this.tvGiftPriceLeft = tvGiftPriceLeft;
    this.tvGiftNumberLeft = tvGiftNumberLeft;
    this.layoutRight = layoutRight;
    this.ivGiftIconRight = ivGiftIconRight;
    this.tvSendName = tvSendName;
    this.tvGiftPriceRight = tvGiftPriceRight;
    this.tvGiftNumberRight = tvGiftNumberRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater returning the item's own root, and addView then attaches it only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.item_gift_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Running bind here means a layout missing any of the ten ids fails during inflate.
    return bind(root);
  }

  @NonNull
  public static GiftMessageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress for the exception message.
    int id;
    // Every failed lookup breaks out of this block to the throw, and only a complete set of views
    // reaches the return.
    missingId: {
      id = R.id.layout_left;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon_left;
      ImageView ivGiftIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIconLeft == null) {
        break missingId;
      }

      id = R.id.tv_send_you;
      TextView tvSendYou = ViewBindings.findChildViewById(rootView, id);
      if (tvSendYou == null) {
        break missingId;
      }

      id = R.id.tv_gift_price_left;
      TextView tvGiftPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_gift_number_left;
      TextView tvGiftNumberLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNumberLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon_right;
      ImageView ivGiftIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIconRight == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tv_gift_price_right;
      TextView tvGiftPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPriceRight == null) {
        break missingId;
      }

      id = R.id.tv_gift_number_right;
      TextView tvGiftNumberRight = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNumberRight == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, and the cast fails if the root is not a
      // LinearLayout.
      return new GiftMessageBinding((LinearLayout) rootView, layoutLeft, ivGiftIconLeft, tvSendYou, tvGiftPriceLeft, tvGiftNumberLeft, layoutRight, ivGiftIconRight, tvSendName, tvGiftPriceRight, tvGiftNumberRight);
    }
    // A missing tv_send_you, for example, is reported by name in the form package:id/tv_send_you
    // rather than as an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
