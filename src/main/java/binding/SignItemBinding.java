/*
 * Maps layout_sign_item to four fields: the LinearLayout root and the index, icon and text views.
 * inflate produces the tree and always goes through bind, which resolves the three children in the
 * order index, iv_icon, text. The constructor is public, so a caller can also build a binding from
 * views it already holds, with no lookup at all.
 */
package binding;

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
 * Holds direct references to the views of one day of the layout_sign_item layout (SignDialog).
 */
public final class SignItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView index;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView text;

  public SignItemBinding(@NonNull LinearLayout root, @NonNull TextView index, @NonNull ImageView ivIcon, @NonNull TextView text) {
    this.root = root;
    this.index = index;
    this.ivIcon = ivIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the LinearLayout passed to bind is the item's
    // own root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // This is reached only when all three lookups found a view. The root cast fails if the
      // layout's root is not a LinearLayout.
      return new SignItemBinding((LinearLayout) rootView, index, ivIcon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
