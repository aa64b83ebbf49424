/*
 * Inflates or binds home_pop_sign_in_success and exposes its five child views plus the
 * LinearLayout root. bind looks each view up by id in a fixed order and throws a
 * NullPointerException naming the first one absent.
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
 * Holds direct references to the views of the home_pop_sign_in_success layout (SignInSuccessDialog).
 */
public final class DetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView tvNext;

  /**
   * The constructor is public, so a caller can build a binding from views it already holds, with
   * no lookup at all.
   */
  public DetailBinding(@NonNull LinearLayout root, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView tvSubTitle, @NonNull TextView caption, @NonNull TextView tvNext) {
    this.root = root;
    this.image = image;
    this.title = title;
    this.tvSubTitle = tvSubTitle;
    this.caption = caption;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching lets the inflater make layout params for that parent;
    // the view is added to parent only on request.
    View root = inflater.inflate(R.layout.home_pop_sign_in_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Ids are checked in the order image, title, tv_sub_title, caption, tv_next, so when two are
      // missing the earlier one is reported.
      id = R.id.image;
      // findChildViewById returns null when no view has the id. The typed assignment throws
      // ClassCastException if the view found is not an ImageView.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast needs a LinearLayout root.
      return new DetailBinding((LinearLayout) rootView, image, title, tvSubTitle, caption, tvNext);
    }
    // getResourceName renders the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
