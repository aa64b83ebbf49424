/*
 * Connects the invite-code dialog layout to code. inflate creates the view tree and passes its
 * root to bind, which resolves six required child views by id. bind stores them, with the
 * LinearLayout root, in public final fields, so callers read those fields instead of calling
 * findViewById. The no-parent inflate attaches to nothing. The three-argument form lets a
 * container supply layout params and optionally add the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;

/**
 * Holds direct references to the views of the dialog_input_invite_code layout (InputInviteCodeDialog).
 */
public final class InviteCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView submitView;

  public InviteCodeBinding(@NonNull LinearLayout root, @NonNull TextView tvTitle, @NonNull EditText etInput, @NonNull ImageView ivClear, @NonNull TextView tvErrorTip, @NonNull ImageView closeView, @NonNull TextView submitView) {
    this.root = root;
    this.tvTitle = tvTitle;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.tvErrorTip = tvErrorTip;
    this.closeView = closeView;
    this.submitView = submitView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root rather than parent. The
    // root then goes to parent by hand, only when asked.
    View root = inflater.inflate(R.layout.dialog_input_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    // Each lookup overwrites id before searching, so after a break id names exactly the view that
    // was missing. For example, if et_input is absent, the message names et_input and the later
    // four views are never searched.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.submit_view;
      TextView submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new InviteCodeBinding((LinearLayout) rootView, tvTitle, etInput, ivClear, tvErrorTip, closeView, submitView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
