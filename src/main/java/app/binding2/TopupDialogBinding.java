/*
 * Gives typed access to the topup_dialog views. inflate builds the layout and ends in bind, which
 * looks up five required views under a LinearLayout root in a fixed order. bind either returns
 * them as one binding or throws naming the first that is missing. The root is private behind
 * getRoot, and the five children are public final fields set once by the private constructor, so
 * bind and inflate are the only ways to obtain an instance.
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
 * Binds topup_dialog: the content box with the first-top-up banner, the top-up and task texts,
 * and the close image, all required.
 */
public final class TopupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView firstTopupIv;

  @NonNull
  public final TextView taskTv;

  @NonNull
  public final TextView topupTv;

  private TopupDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull LinearLayout contentLayout, @NonNull ImageView firstTopupIv,
      @NonNull TextView taskTv, @NonNull TextView topupTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.firstTopupIv = firstTopupIv;
    this.taskTv = taskTv;
    this.topupTv = topupTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the returned view stays the dialog's root; attaching
    // is a separate addView when requested.
    View root = inflater.inflate(R.layout.topup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close_iv, content_layout, first_topup_iv, task_tv, topup_tv. id is
    // updated before each, so a break leaves it on the missing view, and the views after it are
    // not searched.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.first_topup_iv;
      ImageView firstTopupIv = ViewBindings.findChildViewById(rootView, id);
      if (firstTopupIv == null) {
        break missingId;
      }

      id = R.id.task_tv;
      TextView taskTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTv == null) {
        break missingId;
      }

      id = R.id.topup_tv;
      TextView topupTv = ViewBindings.findChildViewById(rootView, id);
      if (topupTv == null) {
        break missingId;
      }

      return new TopupDialogBinding((LinearLayout) rootView, closeIv, contentLayout, firstTopupIv,
          taskTv, topupTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
