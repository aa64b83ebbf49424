/*
 * Connects the take_off_single layout to code. inflate creates the view tree and hands its
 * LinearLayout root to bind, which resolves six required children, two images and four texts, and
 * stores them in public final fields. A missing child stops bind with an exception naming its id,
 * so a returned binding never holds a null view. The public constructor also allows building a
 * binding from views obtained elsewhere.
 */
package app.binding2;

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

/**
 * Holds direct references to the views of the take_off_single layout (TakeOffSingleDialog).
 */
public final class TakeOffSingleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountDesc;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final ImageView ivClose;

  public TakeOffSingleBinding(@NonNull LinearLayout root, @NonNull TextView tvTip, @NonNull ImageView ivContent, @NonNull TextView tvAmount, @NonNull TextView tvAmountDesc, @NonNull TextView tvButton, @NonNull ImageView ivClose) {
    this.root = root;
    this.tvTip = tvTip;
    this.ivContent = ivContent;
    this.tvAmount = tvAmount;
    this.tvAmountDesc = tvAmountDesc;
    this.tvButton = tvButton;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TakeOffSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeOffSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the layout root, which bind needs. parent still
    // provides layout params and gets the root only if attachToParent is true.
    View root = inflater.inflate(R.layout.take_off_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeOffSingleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    // Lookups run in the order tv_tip, iv_content, tv_amount, tv_amount_desc, tv_button, iv_close.
    // If, say, tv_amount is missing, the break leaves id at tv_amount and the last three are never
    // searched.
    missingId: {
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_desc;
      TextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new TakeOffSingleBinding((LinearLayout) rootView, tvTip, ivContent, tvAmount, tvAmountDesc, tvButton, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
