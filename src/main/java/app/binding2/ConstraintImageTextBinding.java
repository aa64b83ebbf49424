/*
 * Binds a ConstraintLayout layout containing two ImageViews and a TextView. Either inflate
 * overload inflates it and calls bind. bind resolves the icon, then the badge, then the title by
 * ID, and builds the binding only when all three exist. getRoot returns the cast root.
 */
package app.binding2;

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

import app.config.R;

/**
 * 约束两个图像与一段文本。
 * 布局文件为 {@link R.layout#J0}。
 */
public final class ConstraintImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView titleView;

  public ConstraintImageTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconView, @NonNull ImageView badgeView,
      @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.titleView = titleView;
  }
  
  @Override
  @NonNull 
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
  
  /**
   * The first null lookup ends the search, and its ID is the one reported; for example, with both
   * R.id.y9 and R.id.Vl absent, only R.id.y9 is named.
   */
  @NonNull
  public static ConstraintImageTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.p9;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      
      id = R.id.y9;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }
      
      id = R.id.Vl;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      
      // rootView is cast only after all three children were found, so it must be a
      // ConstraintLayout.
      return new ConstraintImageTextBinding((ConstraintLayout) rootView, iconView, badgeView, titleView);
    }
    // Converts the integer ID still held in id into its resource name for the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull 
  public static ConstraintImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }
  
  /**
   * 填充布局。
   */
  @NonNull
  public static ConstraintImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root itself, which bind expects,
    // while parent still supplies layout params.
    View view = inflater.inflate(R.layout.J0, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(view);
    }
    
    return bind(view);
  }
}
