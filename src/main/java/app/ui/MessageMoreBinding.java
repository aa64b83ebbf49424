/*
 * Holds the six TextViews of the dialog_message_more layout under its LinearLayout root, so the
 * dialog code can reach each entry directly. Either inflate path ends in bind, which resolves the
 * six ids in a fixed order and throws on the first one it cannot find.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the chat's more menu: profile, remark, pin, report, block and cancel.
 */
public final class MessageMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The numbered fields do not follow the id names, as bind assigns them: textOne is tv_black,
   * textTwo tv_user_detail, textThree tv_pin, textFour tv_report, textFive tv_remark and textSix
   * tv_cancel. Code wiring handlers must go by this mapping.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  public MessageMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout inflated here is dialog_message_more. parent only supplies layout params, and
    // attaching is done by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_message_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order tv_black, tv_user_detail, tv_pin, tv_report, tv_remark, tv_cancel.
    // If tv_pin is the first absent one, id stays R.id.tv_pin when the block is left, and the
    // message names it.
    missingId: {
      id = R.id.tv_black;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tv_user_detail;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.tv_pin;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      return new MessageMoreBinding((LinearLayout) rootView, textOne, textTwo, textThree, textFour, textFive, textSix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
