/*
 * Inflates the image_grid_item layout, or wraps a root inflated elsewhere, and resolves its two
 * image views into final public fields. Both inflate overloads end in bind. bind looks up photo_iv
 * and then iv_video, and calls the private constructor only once both are found, so a returned
 * binding never holds a null view. getRoot hands back the FrameLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds image_grid_item: one picture of a grid, with the play mark of a video. */
public final class ImageGridItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView photoIv;

  @NonNull
  public final ImageView ivVideo;

  private ImageGridItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView photoIv,
      @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.photoIv = photoIv;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it. attachToRoot false makes
    // the call return the inflated root rather than parent, and bind must cast that root to
    // FrameLayout. The root is then added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.image_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo_iv;
      ImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      return new ImageGridItemBinding((FrameLayout) rootView, photoIv, ivVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
