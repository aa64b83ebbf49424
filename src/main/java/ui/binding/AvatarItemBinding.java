/*
 * Ties the avatar_item layout to typed view references. inflate builds the view tree, optionally
 * adds it to a parent, and hands the root to bind. bind looks up three children by id and wraps
 * them with the root in a holder whose fields never change. If any child is missing, bind throws a
 * NullPointerException naming the first id it could not find, so a holder only exists when every
 * view was found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.R;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvLeft;

  /**
   * Holds the circular image found under id iv_avatar, even though the field name says tv.
   */
  @NonNull
  public final CircleImageView tvRight;

  /**
   * Holds the text view found under id tv_avatar_right.
   */
  @NonNull
  public final TextView tvRightTwo;

  public AvatarItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvLeft,
      @NonNull CircleImageView tvRight, @NonNull TextView tvRightTwo) {
    this.rootView = rootView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvRightTwo = tvRightTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // for that parent type without adding the root yet.
    View root = inflater.inflate(R.layout.avatar_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_avatar_right;
      TextView tvRightTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTwo == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new AvatarItemBinding((RelativeLayout) rootView, tvLeft, tvRight, tvRightTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
