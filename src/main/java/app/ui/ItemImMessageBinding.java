/*
 * Wraps the item_im_message layout, whose LinearLayout root holds one text line and one picture,
 * and exposes both as fields. Both inflate paths end in bind, which looks up text_content first
 * and image_view second and throws on the first that is absent.
 */
package app.ui;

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

import app.R;

/**
 * Binds item_im_message: a gift line of a chat (who gave how many of what) and the gift's picture.
 */
public final class ItemImMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final ImageView imageView;

  public ItemImMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView textContent,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching, so it can be added by hand when attachToParent is
    // true. In that case parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_im_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. Any other root type makes bind
      // throw ClassCastException rather than the missing-view error below.
      return new ItemImMessageBinding((LinearLayout) rootView, textContent, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
