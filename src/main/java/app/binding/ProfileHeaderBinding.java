/*
 * Binds the profile_header layout: inflate creates the tree under a ConstraintLayout root and bind
 * resolves eight children into one holder of final fields. These are an icon, a PortraitView, an
 * inner ConstraintLayout, three TextViews and two plain Views. Any absent child aborts binding
 * with an exception naming it, and callers then read the views straight from the public fields.
 */
package app.binding;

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

import app.R;

import com.nordeza.tata.common.view.PortraitView;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final PortraitView portraitView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  /**
   * divider and viewOnline are typed as plain View, so their layout elements may be any view
   * class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View viewOnline;

  /**
   * Stores its arguments as given without checks; bind is the path that guarantees every field is
   * non-null.
   */
  public ProfileHeaderBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconView,
      @NonNull PortraitView portraitView, @NonNull ConstraintLayout container,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView timeView,
      @NonNull View divider, @NonNull View viewOnline) {
    this.root = root;
    this.iconView = iconView;
    this.portraitView = portraitView;
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.divider = divider;
    this.viewOnline = viewOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done by the branch below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves eight children in order and reports only the first one missing. The same ids,
   * portrait_view, subtitle_view and divider, are also looked up by UserItemBinding, but each
   * lookup searches only beneath the root it is given.
   */
  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.portrait_view;
      PortraitView portraitView = ViewBindings.findChildViewById(rootView, id);
      if (portraitView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The title comes from header_title, not from an id matching the field name.
      id = R.id.header_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_online;
      View viewOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewOnline == null) {
        break missingId;
      }

      // The root cast runs only after all eight children are found, so a root of the wrong class
      // fails with ClassCastException, not with the missing-view message.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, iconView, portraitView,
          container, titleView, subtitleView, timeView, divider, viewOnline);
    }
    // id still holds the value set just before the failing lookup, for example subtitle_view when
    // only that view is absent, and getResourceName expands it to package:id/subtitle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
