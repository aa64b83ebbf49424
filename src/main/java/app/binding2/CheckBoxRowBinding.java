/*
 * Gives direct access to the views of one inflated row: an outer FrameLayout, a RelativeLayout,
 * three TextViews, a CheckBox and two ImageViews. Either inflate overload inflates the layout and
 * passes the new view to bind. bind looks up each required child by ID in a fixed order and builds
 * the binding only when every one is found. The fields are final and set once in the constructor,
 * so one instance always points at one view tree.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/**
 * 复选框配合图像与文本。
 * 布局文件为 {@link R.layout#O1}。
 */
public final class CheckBoxRowBinding implements ViewBinding {
   /**
    * The layout's top-level view; bind fills it by casting the view it was given, so it is the
    * same object the caller passed in or that inflate created.
    */
   @NonNull
   public final FrameLayout rootLayout;

   @NonNull
   public final RelativeLayout relativeLayout;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final CheckBox checkBox;

   @NonNull
   public final ImageView iconView;

   @NonNull
   public final ImageView badgeView;

   @NonNull
   public final TextView labelText;

   public CheckBoxRowBinding(@NonNull FrameLayout rootLayout, @NonNull RelativeLayout relativeLayout, @NonNull TextView titleText,
         @NonNull TextView subtitleText, @NonNull CheckBox checkBox, @NonNull ImageView iconView, @NonNull ImageView badgeView,
         @NonNull TextView labelText) {
      this.rootLayout = rootLayout;
      this.relativeLayout = relativeLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.checkBox = checkBox;
      this.iconView = iconView;
      this.badgeView = badgeView;
      this.labelText = labelText;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootLayout;
   }

   /**
    * rootView must be a FrameLayout, or the cast at the end throws ClassCastException, but only
    * after all seven child lookups have succeeded.
    */
   @NonNull
   public static CheckBoxRowBinding bind(@NonNull View rootView) {

      int id;
      // The labeled block lets any failed lookup jump straight to the error path with id still
      // holding the ID that failed. For example, if R.id.Mc is absent, the walk stops there even
      // when later views are missing too, so the message names only that first missing view.
      missingId: {
         id = R.id.Y3;
         RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
         if (relativeLayout == null) {
            break missingId;
         }

         id = R.id.H8;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText == null) {
            break missingId;
         }

         id = R.id.Mc;
         TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
         if (subtitleText == null) {
            break missingId;
         }

         id = R.id.ze;
         CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
         if (checkBox == null) {
            break missingId;
         }

         id = R.id.Te;
         ImageView iconView = ViewBindings.findChildViewById(rootView, id);
         if (iconView == null) {
            break missingId;
         }

         id = R.id.sf;
         ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
         if (badgeView == null) {
            break missingId;
         }

         id = R.id.fj;
         TextView labelText = ViewBindings.findChildViewById(rootView, id);
         if (labelText == null) {
            break missingId;
         }

         // Reached only when all seven lookups returned a view; the root itself is not looked up
         // but cast from rootView.
         return new CheckBoxRowBinding((FrameLayout) rootView, relativeLayout, titleText, subtitleText, checkBox, iconView, badgeView, labelText);
      }
      // Resources.getResourceName turns the failing integer ID into a "package:type/name" string
      // so the exception identifies the missing view by name.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates with no parent, so the root gets no parent-derived layout params and stays
    * unattached.
    */
   @NonNull
   public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * 填充布局。
    */
   @NonNull
   public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater build layout params suited to
      // parent without adding the view. The returned value is then always the inflated root, which
      // bind needs, rather than parent.
      View view = inflater.inflate(R.layout.O1, parent, false);
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
