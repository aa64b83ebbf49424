/*
 * Inflates or binds friend_call_dialog and exposes four TextViews over a LinearLayout root. bind
 * resolves each id in turn and throws a NullPointerException naming the first one not found.
 */
package app.binding;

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

/** Binds friend_call_dialog: the anti-fraud line, the video card line, the price and the call button. */
public final class FriendCallDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvVideGuide;

  /**
   * The constructor is private, so instances come only from inflate or bind, and bind checks every
   * field for null first.
   */
  private FriendCallDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCall, @NonNull TextView tvPrice, @NonNull TextView tvTipTitle, @NonNull TextView tvVideGuide) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.tvPrice = tvPrice;
    this.tvTipTitle = tvTipTitle;
    this.tvVideGuide = tvVideGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with attach off, so the layout params
    // still come from parent.
    View root = inflater.inflate(R.layout.friend_call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCallDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the view that
    // was missing.
    missingId: {
      // btn_call, tv_price, tv_tip_title and tv_vide_guide are checked in that order, and the
      // earliest missing one is reported.
      id = R.id.btn_call;
      // A view under these ids that is not a TextView fails the assignment with
      // ClassCastException.
      TextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_vide_guide;
      TextView tvVideGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvVideGuide == null) {
        break missingId;
      }

      return new FriendCallDialogBinding((LinearLayout) rootView, btnCall, tvPrice, tvTipTitle, tvVideGuide);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
