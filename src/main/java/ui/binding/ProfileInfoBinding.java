/*
 * Binds the profile_info layout: a ConstraintLayout root with a ConstraintLayout Group, an
 * ImageView and five TextViews. The inflate overloads create the tree and pass the root to bind.
 * bind looks up the seven children in order, starting with the Group, and builds the binding only
 * after all seven are found. If a lookup fails it throws with that id's resource name. Nothing is
 * cached beyond the final references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A Group is a ConstraintLayout helper that has its own id and applies visibility to the views
   * it references, so it must be present in the layout for bind to succeed even though it draws
   * nothing.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  /**
   * Assigns the eight references as passed; no null checks happen here, so bind is the path that
   * ensures every field is set.
   */
  public ProfileInfoBinding(@NonNull ConstraintLayout root, @NonNull Group group,
      @NonNull ImageView coverImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView statusText, @NonNull TextView countText, @NonNull TextView dateText) {
    this.root = root;
    this.group = group;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.countText = countText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the returned root to a
    // container and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs; it
    // would return the parent if attachment were done here.
    View root = inflater.inflate(R.layout.profile_info, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.group;
      // The Group is looked up first, so if it and any content view are both missing, the message
      // names the Group.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here instead of the missing-view exception.
      return new ProfileInfoBinding((ConstraintLayout) rootView, group, coverImage, titleText,
          subtitleText, statusText, countText, dateText);
    }
    // Converts the failed numeric id to its resource name so the message reads like
    // package:id/dateText rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
