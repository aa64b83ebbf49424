/*
 * Gives typed access to the gift_lottie layout. inflate builds the view tree and hands it to bind,
 * which finds the animation view by id and pairs it with the root. A binding holds no state beyond
 * these two view references, which are fixed at construction.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.config.R;

/**
 * Binds gift_lottie: a full-screen overlay holding the gift animation.
 */
public final class GiftLottieBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView giftIv;

  private GiftLottieBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView giftIv) {
    this.rootView = rootView;
    this.giftIv = giftIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so root is the layout's own root, which bind
    // needs. Passing parent still gives the layout the parent's layout params.
    View root = inflater.inflate(R.layout.gift_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftLottieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_iv;
      LottieAnimationView giftIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout. Any other root fails here with
      // ClassCastException rather than with the missing-id error.
      return new GiftLottieBinding((FrameLayout) rootView, giftIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
