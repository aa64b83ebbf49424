/*
 * Binds a layout whose ConstraintLayout root holds one ImageView and one TextView. inflate passes
 * the inflated root to bind. bind finds the image and the text by ID and throws, naming the
 * missing ID, if either is absent.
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
 * 约束一个图像与一段文本。
 * 布局文件为 {@link R.layout#N1}。
 */
public final class ConstraintImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Refers to the very same ConstraintLayout as rootLayout, because bind passes one cast root for
   * both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public ConstraintImageBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.textView = textView;
  }
  
  @Override
  @NonNull 
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
  
  @NonNull
  public static ConstraintImageBinding bind(@NonNull View rootView) {
    int id;

    // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when both children exist.
    ConstraintLayout content = (ConstraintLayout) rootView;

    // The image lookup runs first, so if both views are missing only the image ID is reported.
    missingId: {
      id = R.id.d9;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Xj;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // content is passed twice, filling both rootLayout and contentLayout with the root view.
      return new ConstraintImageBinding(content, content, imageView, textView);
    }
    // id still holds the ID whose lookup returned null; its resource name forms the exception
    // message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull 
  public static ConstraintImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  /**
   * 填充布局。
   */
  @NonNull
  public static ConstraintImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; the view is attached below when requested,
    // and parent must then be non-null.
    View view = inflater.inflate(R.layout.N1, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    
    return bind(view);
  }
}
