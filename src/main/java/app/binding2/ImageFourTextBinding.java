/*
 * Binds a ConstraintLayout layout holding one ImageView and four TextViews. inflate feeds the
 * inflated root into bind. bind resolves the icon, then the four texts, by ID in a fixed order,
 * and returns a binding only when all five exist. Otherwise it throws with the resource name of
 * the first one it could not find.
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
 * 约束一个图像与四段文本。
 * 布局文件为 {@link R.layout#K0}。
 */
public final class ImageFourTextBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;
  
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  public ImageFourTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }
  
  @Override
  @NonNull 
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
  
  /**
   * The root is cast only after all five lookups succeed, so a wrong root type surfaces as
   * ClassCastException only when every child is present.
   */
  @NonNull
  public static ImageFourTextBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out with id holding that step's ID; later lookups are
    // skipped, so at most one missing view is reported per call.
    missingId: {
      id = R.id.W8;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.Yj;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Zj;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.ak;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // This ID is shared with ConstraintLinearBinding, where the same lookup fills eighthText.
      id = R.id.Lk;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // Reached only when all five children were found.
      return new ImageFourTextBinding((ConstraintLayout) rootView, iconView, firstText, secondText, thirdText, fourthText);
    }
    // getResourceName maps the failing integer ID to its "package:type/name" form for the
    // exception text.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull 
  public static ImageFourTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  /**
   * 填充布局。
   */
  @NonNull
  public static ImageFourTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot false makes inflate return the new root
    // rather than parent.
    View view = inflater.inflate(R.layout.K0, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(view);
    }
    
    return bind(view);
  }
}
