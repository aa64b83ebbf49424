/*
 * Inflates or wraps the user_detail_activity layout and keeps its banner, call button, detail
 * container and title bar as required fields. The inflate overloads create the LinearLayout root
 * and hand it to bind. bind looks up the four ids in order and either returns a full binding or
 * throws, naming the first absent id. No view is configured here; the binding only holds
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordeza.tata.common.widget.BaseTitleBar;
import com.youth.banner.Banner;

import app.config.R;

/** Binds user_detail_activity, the profile page: title bar, banner, body and call button. */
public final class UserDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library Banner class; bind's generic lookup assigns it with that type, so a
   * different view under banner throws ClassCastException.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView callButton;

  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final BaseTitleBar titleBar;

  private UserDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull Banner banner, @NonNull TextView callButton, @NonNull FrameLayout detailContainer, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.callButton = callButton;
    this.detailContainer = detailContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching the root. Attaching is done by hand and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.call_button;
      TextView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      // Example: with banner and call_button present but detail_container absent, the title_bar
      // lookup is skipped and the message names detail_container.
      id = R.id.detail_container;
      FrameLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new UserDetailActivityBinding((LinearLayout) rootView, banner, callButton, detailContainer, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
