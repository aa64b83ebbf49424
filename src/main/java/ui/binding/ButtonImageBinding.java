/*
 * Binds the button_image layout, which has a button, an icon and two text views, to typed fields.
 * inflate builds the tree, optionally attaches it, and then calls bind. bind searches the root's
 * children for each id in order and returns the holder once all four are found. If one is missing,
 * bind throws a NullPointerException naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ButtonImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView icon;

  /**
   * Both text fields use names identical to their ids, tv_sub_title and tv_title.
   */
  @NonNull
  public final TextView tv_sub_title;

  @NonNull
  public final TextView tv_title;

  /**
   * tv_sub_title comes before tv_title and both are TextView, so swapping them in a call would
   * compile but mix up which text goes where.
   */
  public ButtonImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull ImageView icon, @NonNull TextView tv_sub_title, @NonNull TextView tv_title) {
    this.rootView = rootView;
    this.btn = btn;
    this.icon = icon;
    this.tv_sub_title = tv_sub_title;
    this.tv_title = tv_title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the caller's flag is applied separately below.
    View root = inflater.inflate(R.layout.button_image, parent, false);
    // When this flag is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonImageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Order is btn, icon, tv_sub_title, then tv_title. If icon is missing, the error names icon,
    // and neither text view is looked up.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tv_sub_title = ViewBindings.findChildViewById(rootView, id);
      if (tv_sub_title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tv_title = ViewBindings.findChildViewById(rootView, id);
      if (tv_title == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout for this cast to succeed.
      return new ButtonImageBinding((ConstraintLayout) rootView, btn, icon, tv_sub_title, tv_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
