/*
 * Binds the item_gift_message layout with two halves. Each half holds an icon, a description, a
 * count, a name, a coloured name and a CuteNumberView. inflate builds the layout, and bind looks
 * up all fourteen children by id, stopping at the first one absent and throwing with its resource
 * name. The root itself is not looked up; it is cast to LinearLayout.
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
import com.nordeza.tata.common.view.CuteNumberView;

import app.R;

/**
 * Binds a gift message with its count, name, coloured nickname and pretty number, received on the left, sent on the right.
 */
public final class GiftBinding implements ViewBinding {
  /**
   * The item root; bind casts the inflated view to LinearLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * This view is looked up under R.id.layout_left, not group_left, and the right side uses
   * layout_right in the same way.
   */
  @NonNull
  public final LinearLayout groupLeft;

  @NonNull
  public final ImageView ivGiftIconLeft;

  @NonNull
  public final TextView tvGiftDescLeft;

  @NonNull
  public final TextView tvGiftCountLeft;

  @NonNull
  public final TextView tvGiftNameLeft;

  @NonNull
  public final TextView tvColorNameLeft;

  /**
   * Both number views must be CuteNumberView or a subclass, since the lookup result is assigned to
   * that type.
   */
  @NonNull
  public final CuteNumberView cuteNumberLeft;

  @NonNull
  public final LinearLayout groupRight;

  @NonNull
  public final ImageView ivGiftIconRight;

  @NonNull
  public final TextView tvGiftDescRight;

  @NonNull
  public final TextView tvGiftCountRight;

  @NonNull
  public final TextView tvGiftNameRight;

  @NonNull
  public final TextView tvColorNameRight;

  @NonNull
  public final CuteNumberView cuteNumberRight;

  /**
   * Keeps the views as passed; they are free of nulls only when the binding comes from bind.
   */
  public GiftBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout groupLeft, @NonNull ImageView ivGiftIconLeft, @NonNull TextView tvGiftDescLeft, @NonNull TextView tvGiftCountLeft, @NonNull TextView tvGiftNameLeft, @NonNull TextView tvColorNameLeft, @NonNull CuteNumberView cuteNumberLeft, @NonNull LinearLayout groupRight, @NonNull ImageView ivGiftIconRight, @NonNull TextView tvGiftDescRight, @NonNull TextView tvGiftCountRight, @NonNull TextView tvGiftNameRight, @NonNull TextView tvColorNameRight, @NonNull CuteNumberView cuteNumberRight) {
    this.rootView = rootView;
    this.groupLeft = groupLeft;
    this.ivGiftIconLeft = ivGiftIconLeft;
    this.tvGiftDescLeft = tvGiftDescLeft;
    this.tvGiftCountLeft = tvGiftCountLeft;
    this.tvGiftNameLeft = tvGiftNameLeft;
    this.tvColorNameLeft = tvColorNameLeft;
    this.cuteNumberLeft = cuteNumberLeft;
    this.groupRight = groupRight;
    this.ivGiftIconRight = ivGiftIconRight;
    this.tvGiftDescRight = tvGiftDescRight;
    this.tvGiftCountRight = tvGiftCountRight;
    this.tvGiftNameRight = tvGiftNameRight;
    this.tvColorNameRight = tvColorNameRight;
    this.cuteNumberRight = cuteNumberRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater. false makes it return the item's own root,
    // and parent, when given, still lends its layout params before the manual addView.
    View root = inflater.inflate(R.layout.item_gift_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every required id at once, so a layout change that drops one of them fails at
    // inflate time.
    return bind(root);
  }

  @NonNull
  public static GiftBinding bind(@NonNull View rootView) {
    // Remembers the id of the current lookup for the error message after the block.
    int id;
    // A break from any failed lookup skips the return and lands on the exception below.
    missingId: {
      // The left half is checked first and then the right half, and the first absent id is the one
      // reported.
      id = R.id.layout_left;
      LinearLayout groupLeft = ViewBindings.findChildViewById(rootView, id);
      if (groupLeft == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon_left;
      ImageView ivGiftIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIconLeft == null) {
        break missingId;
      }

      id = R.id.tv_gift_desc_left;
      TextView tvGiftDescLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDescLeft == null) {
        break missingId;
      }

      id = R.id.tv_gift_count_left;
      TextView tvGiftCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCountLeft == null) {
        break missingId;
      }

      id = R.id.tv_gift_name_left;
      TextView tvGiftNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_color_name_left;
      TextView tvColorNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvColorNameLeft == null) {
        break missingId;
      }

      id = R.id.cute_number_left;
      CuteNumberView cuteNumberLeft = ViewBindings.findChildViewById(rootView, id);
      if (cuteNumberLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout groupRight = ViewBindings.findChildViewById(rootView, id);
      if (groupRight == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon_right;
      ImageView ivGiftIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIconRight == null) {
        break missingId;
      }

      id = R.id.tv_gift_desc_right;
      TextView tvGiftDescRight = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDescRight == null) {
        break missingId;
      }

      id = R.id.tv_gift_count_right;
      TextView tvGiftCountRight = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCountRight == null) {
        break missingId;
      }

      id = R.id.tv_gift_name_right;
      TextView tvGiftNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNameRight == null) {
        break missingId;
      }

      id = R.id.tv_color_name_right;
      TextView tvColorNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvColorNameRight == null) {
        break missingId;
      }

      id = R.id.cute_number_right;
      CuteNumberView cuteNumberRight = ViewBindings.findChildViewById(rootView, id);
      if (cuteNumberRight == null) {
        break missingId;
      }

      // The arguments follow the constructor exactly; many parameters share the type TextView, so
      // a swap would still compile.
      return new GiftBinding((LinearLayout) rootView, groupLeft, ivGiftIconLeft, tvGiftDescLeft, tvGiftCountLeft, tvGiftNameLeft, tvColorNameLeft, cuteNumberLeft, groupRight, ivGiftIconRight, tvGiftDescRight, tvGiftCountRight, tvGiftNameRight, tvColorNameRight, cuteNumberRight);
    }
    // getResourceName gives the form package:id/name, so the message ends in id/cute_number_right
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned unless all fourteen views exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
