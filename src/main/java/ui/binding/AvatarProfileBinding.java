/*
 * Binds the avatar_profile layout to typed fields. inflate creates the view tree, optionally
 * attaches it to a parent, and passes the root to bind. bind checks five children in a fixed order
 * and builds the holder only if all of them exist. Lookup order decides which id the error names:
 * if both titlebar and tv_label are missing, the exception names titlebar, because the first
 * failed lookup breaks out while id still holds that value.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;
import com.nordeza.tata.common.widget.BaseTitleBar;

import app.R;

public final class AvatarProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final BaseTitleBar titlebar;

  @NonNull
  public final TextView tvLabel;

  /**
   * Holds the text view with id tv_right_one.
   */
  @NonNull
  public final TextView tvUserID;

  /**
   * Holds the text view with id tv_right_two.
   */
  @NonNull
  public final TextView tvUserName;

  public AvatarProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull BaseTitleBar titlebar,
      @NonNull TextView tvLabel, @NonNull TextView tvUserID, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.titlebar = titlebar;
    this.tvLabel = tvLabel;
    this.tvUserID = tvUserID;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent type to build layout params from, so the root's
    // own layout attributes are not turned into params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_profile, parent, false);
    // When this is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarProfileBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.avatar_view;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      BaseTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_right_one;
      TextView tvUserID = ViewBindings.findChildViewById(rootView, id);
      if (tvUserID == null) {
        break missingId;
      }

      id = R.id.tv_right_two;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout for this cast to succeed.
      return new AvatarProfileBinding((ConstraintLayout) rootView, avatarView, titlebar, tvLabel,
          tvUserID, tvUserName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the same id name that the layout uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
