/*
 * Inflates or wraps the message_task_item layout and holds state_icon, amount and title under its
 * LinearLayout root. inflate passes the inflated root to bind, which resolves the three ids in
 * that order. bind calls the private constructor only when none is missing. The root is a public
 * final field and also the getRoot result.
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

/**
 * Holds the views of one task of the strip (MessageTaskItemAdapter).
 */
public final class MessageTaskItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView title;

  private MessageTaskItemBinding(@NonNull LinearLayout root, @NonNull ImageView stateIcon, @NonNull TextView amount, @NonNull TextView title) {
    this.root = root;
    this.stateIcon = stateIcon;
    this.amount = amount;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root, not parent. The root is
    // attached by hand afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTaskItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Looked up last, so title is reported only when state_icon and amount were both found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new MessageTaskItemBinding((LinearLayout) rootView, stateIcon, amount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
