/*
 * Gives typed access to the item_photo_tip views. bind looks up the mark, photo and tip views
 * beneath a LinearLayout root and returns them as one binding, or throws if any is missing. The
 * root is kept private and reached only through getRoot, while the three child views are public
 * fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds item_photo_tip: one example photo of PhotoTipAdapter, its mark and its label. */
public final class ItemPhotoTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView markIv;

  @NonNull
  public final ImageView photoIv;

  @NonNull
  public final TextView tipTv;

  private ItemPhotoTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView markIv, @NonNull ImageView photoIv, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.markIv = markIv;
    this.photoIv = photoIv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches, so the returned view is the
    // row root that bind expects.
    View root = inflater.inflate(R.layout.item_photo_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoTipBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception after the block can name the view that broke
    // out. If photo_iv is missing, tip_tv is never searched.
    missingId: {
      id = R.id.mark_iv;
      ImageView markIv = ViewBindings.findChildViewById(rootView, id);
      if (markIv == null) {
        break missingId;
      }

      id = R.id.photo_iv;
      ImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemPhotoTipBinding((LinearLayout) rootView, markIv, photoIv, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
