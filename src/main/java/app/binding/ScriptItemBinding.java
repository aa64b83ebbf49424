/*
 * Inflates or wraps the script_item layout and holds the root plus five required child views as
 * public final fields. Inflation always ends in bind, whose lookups run in field order and stop at
 * the first absent id. A binding therefore exists only when all five views were found.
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
 * Holds the views of one small script row (ScriptListAdapter).
 */
public final class ScriptItemBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot, so both give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView status;

  private ScriptItemBinding(@NonNull LinearLayout root, @NonNull ImageView avatar, @NonNull TextView nickname, @NonNull TextView subtitle, @NonNull TextView info, @NonNull TextView status) {
    this.root = root;
    this.avatar = avatar;
    this.nickname = nickname;
    this.subtitle = subtitle;
    this.info = info;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScriptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScriptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it.
    // Attaching is done afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.script_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScriptItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // The lookup searches only below rootView, so a view with the same generic id elsewhere in
      // the window is not picked up.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ScriptItemBinding((LinearLayout) rootView, avatar, nickname, subtitle, info, status);
    }
    // Example: if nickname is missing, id still holds R.id.nickname and the message ends with
    // id/nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
