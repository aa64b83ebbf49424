/*
 * Inflates or binds the banner2 layout and exposes its Banner. bind looks the view up by id and
 * throws a NullPointerException naming that id when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.youth.banner.Banner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds banner2: a carousel row. */
public final class BannerBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  private BannerBinding2(@NonNull FrameLayout rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the layout is built with the parent's layout
    // params and is added separately only when attachToParent is set.
    View root = inflater.inflate(R.layout.banner2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding2 bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the return and reaches the throw, with id still
    // holding the missing view's id.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new BannerBinding2((FrameLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
