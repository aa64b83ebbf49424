/*
 * Binds the item_gift_card layout, a ConstraintLayout whose left and right halves are each
 * controlled by a Group. Each half has an icon, a content text and a sender name. bind looks up
 * the eight children in a fixed order and throws with the resource name of the first one absent,
 * and inflate always goes through bind.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds a gift card message: the received side on the left, the sent side on the right.
 */
public final class GiftCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A constraint Group sets the visibility and elevation of the views it references, so showing
   * one side means changing this Group, not the individual views.
   */
  @NonNull
  public final Group groupLeft;

  @NonNull
  public final Group groupRight;

  @NonNull
  public final ImageView ivGiftIconLeft;

  @NonNull
  public final TextView tvGiftContentLeft;

  @NonNull
  public final TextView tvSendNameLeft;

  @NonNull
  public final ImageView ivGiftIconRight;

  @NonNull
  public final TextView tvGiftContentRight;

  @NonNull
  public final TextView tvSendNameRight;

  /**
   * Holds the views as given; only bind guarantees that they are non-null.
   */
  public GiftCardBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupLeft, @NonNull Group groupRight, @NonNull ImageView ivGiftIconLeft, @NonNull TextView tvGiftContentLeft, @NonNull TextView tvSendNameLeft, @NonNull ImageView ivGiftIconRight, @NonNull TextView tvGiftContentRight, @NonNull TextView tvSendNameRight) {
    this.rootView = rootView;
    this.groupLeft = groupLeft;
    this.groupRight = groupRight;
    this.ivGiftIconLeft = ivGiftIconLeft;
    this.tvGiftContentLeft = tvGiftContentLeft;
    this.tvSendNameLeft = tvSendNameLeft;
    this.ivGiftIconRight = ivGiftIconRight;
    this.tvGiftContentRight = tvGiftContentRight;
    this.tvSendNameRight = tvSendNameRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the card root itself; parent, if any, still
    // supplies layout params before the root is added by hand.
    View root = inflater.inflate(R.layout.item_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the failure path can name it.
    int id;
    missingId: {
      // The Groups are found like any other child view, so their ids must exist in the layout even
      // though a Group draws nothing.
      id = R.id.group_left;
      Group groupLeft = ViewBindings.findChildViewById(rootView, id);
      if (groupLeft == null) {
        break missingId;
      }

      id = R.id.group_right;
      Group groupRight = ViewBindings.findChildViewById(rootView, id);
      if (groupRight == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon_left;
      ImageView ivGiftIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIconLeft == null) {
        break missingId;
      }

      id = R.id.tv_gift_content_left;
      TextView tvGiftContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftContentLeft == null) {
        break missingId;
      }

      id = R.id.tv_send_name_left;
      TextView tvSendNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSendNameLeft == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon_right;
      ImageView ivGiftIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIconRight == null) {
        break missingId;
      }

      id = R.id.tv_gift_content_right;
      TextView tvGiftContentRight = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftContentRight == null) {
        break missingId;
      }

      id = R.id.tv_send_name_right;
      TextView tvSendNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSendNameRight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and the arguments follow the
      // constructor's order.
      return new GiftCardBinding((ConstraintLayout) rootView, groupLeft, groupRight, ivGiftIconLeft, tvGiftContentLeft, tvSendNameLeft, ivGiftIconRight, tvGiftContentRight, tvSendNameRight);
    }
    // A missing tv_send_name_right, for example, gives a message ending in id/tv_send_name_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
