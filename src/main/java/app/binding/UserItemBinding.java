/*
 * Binds the user_item layout: inflate builds the tree and bind collects six children beneath the
 * ConstraintLayout root into a holder of final public fields. These are a PortraitView, an
 * ImageView, two TextViews and two plain Views. A missing child stops binding with an exception
 * naming its id, so a returned object always has every field set.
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

public final class UserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PortraitView portraitView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameView;

  /**
   * Filled from the subtitle_view id, not from an id named after the field.
   */
  @NonNull
  public final TextView descView;

  @NonNull
  public final View divider;

  @NonNull
  public final View viewOnline;

  /**
   * Keeps its arguments unchecked; only bind enforces that each view exists.
   */
  public UserItemBinding(@NonNull ConstraintLayout root, @NonNull PortraitView portraitView,
      @NonNull ImageView imageView, @NonNull TextView nameView, @NonNull TextView descView,
      @NonNull View divider, @NonNull View viewOnline) {
    this.root = root;
    this.portraitView = portraitView;
    this.imageView = imageView;
    this.nameView = nameView;
    this.descView = descView;
    this.divider = divider;
    this.viewOnline = viewOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the root; the branch below attaches it and needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws here after the root may already have been added to the parent.
    return bind(root);
  }

  /**
   * Six lookups run in order, and the first absent view decides the id reported. The root must be
   * a ConstraintLayout or the cast throws.
   */
  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.portrait_view;
      // A view under portrait_view that is not a PortraitView fails here with ClassCastException,
      // before the missing-view path.
      PortraitView portraitView = ViewBindings.findChildViewById(rootView, id);
      if (portraitView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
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

      return new UserItemBinding((ConstraintLayout) rootView, portraitView, imageView, nameView,
          descView, divider, viewOnline);
    }
    // For instance, if name_view alone is absent, id holds it and the message ends with
    // package:id/name_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
