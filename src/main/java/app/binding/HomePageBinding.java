/*
 * Inflates or binds home_pop_sign_in and exposes two images, a LinearLayout and two TextViews
 * under a LinearLayout root. bind checks iv_bg, image2, layout_female, text_title and
 * text_subtitle in that order and throws a NullPointerException naming the first one absent.
 */
package app.binding;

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

/**
 * Holds direct references to the views of the home_pop_sign_in layout (SignDialog).
 */
public final class HomePageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final LinearLayout layoutFemale;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  /**
   * The constructor is public, so a binding can be built from views already at hand, bypassing
   * bind's checks.
   */
  public HomePageBinding(@NonNull LinearLayout root, @NonNull ImageView ivBg, @NonNull ImageView image2, @NonNull LinearLayout layoutFemale, @NonNull TextView textTitle, @NonNull TextView textSubtitle) {
    this.root = root;
    this.ivBg = ivBg;
    this.image2 = image2;
    this.layoutFemale = layoutFemale;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for its layout params but not attached; attachToParent adds the view
    // afterwards.
    View root = inflater.inflate(R.layout.home_pop_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // iv_bg and image2 must resolve to ImageView, or the assignment throws ClassCastException
      // instead of the missing-view message.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.layout_female;
      // layout_female is bound as a LinearLayout, so another ViewGroup class here fails the cast.
      LinearLayout layoutFemale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFemale == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      // text_subtitle is the last check, so it is reported only when the four before it were all
      // found.
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      // Reached only when all five lookups return views; the root must be a LinearLayout.
      return new HomePageBinding((LinearLayout) rootView, ivBg, image2, layoutFemale, textTitle, textSubtitle);
    }
    // getResourceName renders the id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
