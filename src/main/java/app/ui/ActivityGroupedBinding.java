/*
 * Holds typed references to the views of the activity_grouped layout: two groups, an icon, three
 * constraint containers and two text views. Both inflate methods build the tree from
 * R.layout.activity_grouped and pass its root to bind. bind looks up each child by id in a fixed
 * order and stops at the first one it cannot find. The constructor only stores what bind hands it.
 * containerMain and root are the same object, both cast from the root view.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ActivityGroupedBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  public final androidx.constraintlayout.widget.Group groupTop;

  @NonNull
  public final androidx.constraintlayout.widget.Group groupBottom;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerStart;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerEnd;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerMain;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView subtitleView;

  public ActivityGroupedBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @NonNull androidx.constraintlayout.widget.Group groupTop,
      @NonNull androidx.constraintlayout.widget.Group groupBottom,
      @NonNull android.widget.ImageView icon,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout containerStart,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout containerEnd,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout containerMain,
      @NonNull android.widget.TextView titleView, @NonNull android.widget.TextView subtitleView) {
    this.root = root;
    this.groupTop = groupTop;
    this.groupBottom = groupBottom;
    this.icon = icon;
    this.containerStart = containerStart;
    this.containerEnd = containerEnd;
    this.containerMain = containerMain;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGroupedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Because attachToRoot is
    // false, the inflated view itself is returned instead of parent, so bind receives the layout's
    // own root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_grouped, parent, false);
    // When attachToParent is true, parent must not be null or addView throws NullPointerException.
    // The one-argument inflate always passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupedBinding bind(@NonNull View rootView) {
    // Breaks out on the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error code. Since id is reassigned before every lookup, it always holds the id that failed.
    missingId: {
      id = R.id.group_top;
      Group groupTop = ViewBindings.findChildViewById(rootView, id);
      if (groupTop == null) {
        break missingId;
      }

      id = R.id.group_bottom;
      Group groupBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupBottom == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.container_start;
      ConstraintLayout containerStart = ViewBindings.findChildViewById(rootView, id);
      if (containerStart == null) {
        break missingId;
      }

      id = R.id.container_end;
      ConstraintLayout containerEnd = ViewBindings.findChildViewById(rootView, id);
      if (containerEnd == null) {
        break missingId;
      }

      // containerMain is the root view cast, not a child lookup, so it is the same object as root.
      // A root that is not a ConstraintLayout throws ClassCastException here, before title_text
      // and subtitle_text are searched.
      ConstraintLayout containerMain = (ConstraintLayout) rootView;

      id = R.id.title_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root is cast again for the root field. Every reference passed here has been checked
      // non-null above.
      return new ActivityGroupedBinding((ConstraintLayout) rootView, groupTop, groupBottom, icon,
          containerStart, containerEnd, containerMain, titleView, subtitleView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing subtitle_text view yields a name ending in id/subtitle_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
