/*
 * Gives typed access to the dialog_upload_video tree: a tip TextView and the pick and cancel
 * buttons under a LinearLayout root. inflate creates the tree detached and attaches it only on
 * request. bind then looks up tips_tv, pick_btn and cancel_btn below the root, in that order, and
 * builds the holder only when all three exist.
 */
package databinding;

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

/** Binds dialog_upload_video: the tip and the pick and cancel buttons of UploadVideoDialog. */
public final class UploadVideoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView pickBtn;

  @NonNull
  public final TextView cancelBtn;

  private UploadVideoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tipsTv, @NonNull TextView pickBtn, @NonNull TextView cancelBtn) {
    this.rootView = rootView;
    this.tipsTv = tipsTv;
    this.pickBtn = pickBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_upload_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadVideoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.pick_btn;
      TextView pickBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickBtn == null) {
        break missingId;
      }

      // Ids are looked up only under rootView, so the same id used in another layout, such as
      // dialog_update, does not interfere with this lookup.
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new UploadVideoDialogBinding((LinearLayout) rootView, tipsTv, pickBtn, cancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
