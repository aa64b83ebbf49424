/*
 * Binds the user_pick_item layout. bind finds the check box, nickname text and PortraitView under
 * a LinearLayout root and returns them together, or throws naming the first view absent. inflate
 * always ends in bind, and the private constructor means a binding exists only after all three
 * views were found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordeza.tata.common.view.PortraitView;

import app.config.R;

/** Binds user_pick_item: one user of UserPickAdapter, its portrait, nickname and pick box. */
public final class UserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final PortraitView portraitIv;

  private UserItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox, @NonNull TextView nicknameText, @NonNull PortraitView portraitIv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.nicknameText = nicknameText;
    this.portraitIv = portraitIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the row root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflater returns the row root for bind; addView below attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.user_pick_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    int id;
    // Searched in the order check_box, nickname_text, portrait_iv. A null result breaks out with
    // id still naming that view, and getResourceName turns it into the text of the exception.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.portrait_iv;
      PortraitView portraitIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      return new UserItemBinding((LinearLayout) rootView, checkBox, nicknameText, portraitIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
