/*
 * Inflates or wraps the pair_success_dialog layout and resolves btn_close, btn_send, iv_left_head
 * and iv_right_head under a LinearLayout root. inflate defers to bind, the only caller of the
 * private constructor, so every field of a returned binding is non-null and final. getRoot returns
 * the root that bind received.
 */
package app.binding;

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

/** Binds pair_success_dialog: both portraits, send and close. */
public final class PairSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView ivLeftHead;

  @NonNull
  public final ImageView ivRightHead;

  private PairSuccessDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView btnSend, @NonNull ImageView ivLeftHead, @NonNull ImageView ivRightHead) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.ivLeftHead = ivLeftHead;
    this.ivRightHead = ivRightHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value for bind to cast; the
    // optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.pair_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view. The order of the checks, btn_close
    // first and iv_right_head last, decides which id is named when several are missing.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_left_head;
      ImageView ivLeftHead = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHead == null) {
        break missingId;
      }

      id = R.id.iv_right_head;
      ImageView ivRightHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRightHead == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a LinearLayout.
      return new PairSuccessDialogBinding((LinearLayout) rootView, btnClose, btnSend, ivLeftHead, ivRightHead);
    }
    // For a root lacking only iv_left_head, the first two lookups pass and the message names
    // iv_left_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
