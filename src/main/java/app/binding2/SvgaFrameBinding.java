/*
 * Binds a ConstraintLayout layout that holds two FrameLayouts and an SVGAImageView. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves the two frames and the
 * SVGA view by ID in that order, and builds the binding only when all three are found. Otherwise
 * it throws with the first missing view's resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * 两个FrameLayout与一个SVGA视图。
 * 布局文件为 {@link R.layout#r2}。
 */
public final class SvgaFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  
  @NonNull
  public final FrameLayout firstFrame;
  
  @NonNull
  public final FrameLayout secondFrame;
  
  @NonNull
  public final SVGAImageView svgaView;
  
  public SvgaFrameBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull SVGAImageView svgaView) {
    this.rootLayout = rootLayout;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.svgaView = svgaView;
  }
  
  @Override
  @NonNull 
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
  
  /**
   * rootView must be a ConstraintLayout; the cast runs only after all three lookups succeed.
   */
  @NonNull
  public static SvgaFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding its ID. For example, if R.id.ca is missing,
    // neither R.id.ea nor R.id.ei is searched, and only R.id.ca is reported.
    missingId: {
      id = R.id.ca;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.ea;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.ei;
      // findChildViewById returns the found view typed as the assigned variable, so a view with
      // this ID that is not an SVGAImageView fails with ClassCastException.
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      // Reached only when both frames and the SVGA view were found.
      return new SvgaFrameBinding((ConstraintLayout) rootView, firstFrame, secondFrame, svgaView);
    }
    // The integer ID is turned into its resource name so the exception message identifies the
    // missing view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull 
  public static SvgaFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static SvgaFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, so the inflated root, not parent, is returned and passed
    // to bind.
    View view = inflater.inflate(R.layout.r2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    
    return bind(view);
  }
}
