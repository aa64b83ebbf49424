/*
 * Gives typed access to the dialog_set_remark tree: a confirm TextView and the remark EditText
 * under a LinearLayout root. inflate builds a detached tree and passes it to bind. bind finds
 * confirm_view, then remark_input, and builds the holder only when both exist; otherwise it throws
 * a NullPointerException with the missing resource's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds dialog_set_remark: the remark input and its confirm button. */
public final class SetRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final EditText remarkInput;

  /**
   * Private, so a holder only exists after bind has found every view.
   */
  private SetRemarkBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmView, @NonNull EditText remarkInput) {
    this.rootView = rootView;
    this.confirmView = confirmView;
    this.remarkInput = remarkInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params without adding the view twice.
    // addView then attaches it once and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_set_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetRemarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.remark_input;
      EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new SetRemarkBinding((LinearLayout) rootView, confirmView, remarkInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
