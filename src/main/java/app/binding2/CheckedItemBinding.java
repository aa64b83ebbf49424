/*
 * Binds one list-item layout rooted at a ConstraintLayout, holding an icon, a CheckedTextView and
 * two TextViews. The inflate overloads inflate that layout and hand the root to bind. bind
 * resolves the four children by ID, in the order the fields are declared. It returns a binding
 * whose getRoot is the ConstraintLayout, or throws naming the first child it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/**
 * 带复选框的项目。
 * 布局文件为 {@link R.layout#n2}。
 */
public final class CheckedItemBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CheckedTextView checkedText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public CheckedItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconView, @NonNull CheckedTextView checkedText,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.checkedText = checkedText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  
  @Override
  @NonNull 
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
  
  @NonNull
  public static CheckedItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a null result breaks out of the
    // block, id names the view that was missing. Lookups after the first failure are never tried.
    missingId: {
      id = R.id.l9;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      
      id = R.id.mj;
      CheckedTextView checkedText = ViewBindings.findChildViewById(rootView, id);
      if (checkedText == null) {
        break missingId;
      }
      
      id = R.id.Kl;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      
      id = R.id.Bm;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      
      // The cast happens only here, after all four children were found; a non-ConstraintLayout
      // root therefore fails with ClassCastException only when every child exists.
      return new CheckedItemBinding((ConstraintLayout) rootView, iconView, checkedText, titleText, subtitleText);
    }
    // The integer ID is converted to its resource name so the NullPointerException message shows
    // which view the layout lacks.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull 
  public static CheckedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  /**
   * 填充布局。
   */
  @NonNull
  public static CheckedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is a separate step so bind gets the
    // inflated root rather than the parent.
    View view = inflater.inflate(R.layout.n2, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(view);
    }
    
    return bind(view);
  }
}
