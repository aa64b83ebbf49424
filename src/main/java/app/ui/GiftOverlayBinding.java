/*
 * Binds the gift_overlay layout, a ConstraintLayout root with two ImageViews, a
 * LottieAnimationView, a Button and two TextViews, to final fields. inflate creates the tree and
 * defers to bind, which fetches the six children by id and returns a binding only if none is
 * missing. The constructor's parameter order differs from the field declaration order, so direct
 * constructor calls must follow its signature, not the field list.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.R;

public final class GiftOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageView gifIcon;

  @NonNull
  public final ImageView iconBg;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  public GiftOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconBg,
      @NonNull LottieAnimationView animationView, @NonNull ImageView gifIcon,
      @NonNull Button btnSend, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconBg = iconBg;
    this.animationView = animationView;
    this.gifIcon = gifIcon;
    this.btnSend = btnSend;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_overlay, parent, false);
    // attachToParent true with a null parent fails at addView; the one-argument inflate avoids
    // this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iconBg, animationView, gifIcon, btnSend, tvPrice, tvTitle and stop
    // at the first absent view. With iconBg and btnSend both missing, only iconBg is reported.
    missingId: {
      id = R.id.iconBg;
      ImageView iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.animationView;
      // The lookup is generic, so a view with this id that is not a LottieAnimationView fails with
      // ClassCastException here instead of reaching the missing-id message.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.gifIcon;
      ImageView gifIcon = ViewBindings.findChildViewById(rootView, id);
      if (gifIcon == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GiftOverlayBinding((ConstraintLayout) rootView, iconBg, animationView, gifIcon,
          btnSend, tvPrice, tvTitle);
    }
    // getResourceName turns the failed integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
