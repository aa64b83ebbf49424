/*
 * Inflates or wraps the dialog_commend_male layout and resolves five required child views into
 * typed fields. The inflate overloads build the LinearLayout root and pass it to bind. bind tries
 * each commend_male_ id in turn and throws on the first one missing, so callers never get a
 * binding with a null field.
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

/**
 * Binds dialog_commend_male: the close image, title, tip, the box the user rows go into and the
 * button, all required.
 */
public final class CommendMaleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from commend_male_btn. Field names here differ from the ids, so a search by the field
   * name will not find the view's id.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Found under commend_male_users; this binding only holds it and adds no child views itself.
   */
  @NonNull
  public final LinearLayout usersLayout;

  private CommendMaleDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull ImageView closeIv, @NonNull TextView tipTv, @NonNull TextView titleTv,
      @NonNull LinearLayout usersLayout) {
    this.rootView = rootView;
    this.button = button;
    this.closeIv = closeIv;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
    this.usersLayout = usersLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommendMaleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommendMaleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params. Attaching happens after inflation, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_commend_male, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommendMaleDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run by id name, from commend_male_btn to commend_male_users. When several views
      // are missing, a missing btn is the one reported.
      id = R.id.commend_male_btn;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.commend_male_close;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.commend_male_tip;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.commend_male_title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.commend_male_users;
      LinearLayout usersLayout = ViewBindings.findChildViewById(rootView, id);
      if (usersLayout == null) {
        break missingId;
      }

      return new CommendMaleDialogBinding((LinearLayout) rootView, button, closeIv, tipTv, titleTv,
          usersLayout);
    }
    // getResourceName turns the id left by the break into its full name, for example one ending in
    // id/commend_male_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
