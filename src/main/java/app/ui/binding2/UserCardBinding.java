/*
 * Binds a user card layout whose ConstraintLayout root holds an avatar, a badge, a divider and
 * four text views. inflate builds the view and passes the root to bind. bind looks up every child
 * by id in field order and either returns a full binding or throws, naming the first id it did not
 * find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.AppResources;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  public UserCardBinding(@NonNull ConstraintLayout root, @NonNull CircleImageView avatar,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull ImageView badge,
      @NonNull TextView contentText, @NonNull TextView countText, @NonNull View divider) {
    this.root = root;
    this.avatar = avatar;
    this.nameText = nameText;
    this.timeText = timeText;
    this.badge = badge;
    this.contentText = contentText;
    this.countText = countText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the card's own root is returned for bind, and addView then attaches
    // it on request, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.userCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups stop at the first null. If avatar is found but userNameText is not, id equals
      // AppResources.id.userNameText at the break, and the remaining five ids are never searched.
      id = AppResources.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Several fields take views whose ids carry a user prefix, such as nameText from
      // userNameText. Renaming an id in the layout means changing it here, while the field names
      // stay as they are.
      id = AppResources.id.userNameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = AppResources.id.userTimeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = AppResources.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = AppResources.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = AppResources.id.userCountText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = AppResources.id.userDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. A root that is not a ConstraintLayout
      // throws ClassCastException.
      return new UserCardBinding((ConstraintLayout) rootView, avatar, nameText, timeText, badge,
          contentText, countText, divider);
    }
    // getResourceName converts the held id into its resource name so that the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
