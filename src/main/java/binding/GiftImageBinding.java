/*
 * Binds the gift_image layout, whose FrameLayout root holds a single ImageView. inflate builds the
 * layout, and bind finds gift_image_view below the root; when it is absent, bind throws a
 * NullPointerException with its resource name.
 */
package binding;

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

/**
 * Binds gift_image: a full-screen overlay holding the gift image.
 */
public final class GiftImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView giftImageView;

  /**
   * The constructor is private, so instances come only from bind, and giftImageView is never null
   * once a binding exists.
   */
  private GiftImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView giftImageView) {
    this.rootView = rootView;
    this.giftImageView = giftImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true, the root is added by
    // addView, and bind still gets the FrameLayout itself.
    View root = inflater.inflate(R.layout.gift_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_image_view;
      ImageView giftImageView = ViewBindings.findChildViewById(rootView, id);
      if (giftImageView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a FrameLayout.
      return new GiftImageBinding((FrameLayout) rootView, giftImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
