/*
 * Wraps the views of the dialog_perfect_info layout so callers reach them through final fields
 * instead of repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind resolves each required child by id in a fixed order and builds the instance through
 * the private constructor. bind can also be called directly on a root inflated elsewhere. An
 * instance holds nothing but these view references, set once in the constructor.
 */
package databinding;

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
 * Binds dialog_perfect_info: the tip, the reward image, its amount and description, the edit
 * button and the close image, all required.
 */
public final class ChatListener implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountDescTv;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tipTv;

  private ChatListener(@NonNull LinearLayout rootView, @NonNull TextView amountDescTv,
      @NonNull TextView amountTv, @NonNull ImageView closeBtn, @NonNull TextView editBtn,
      @NonNull ImageView ivContent, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.amountDescTv = amountDescTv;
    this.amountTv = amountTv;
    this.closeBtn = closeBtn;
    this.editBtn = editBtn;
    this.ivContent = ivContent;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListener inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListener inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching happens
    // separately below, so parent must be non-null whenever attachToParent is true or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_perfect_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListener bind(@NonNull View rootView) {
    // Holds the id currently being looked up; when a lookup returns null, the break leaves the
    // block with id still naming that view, which the code after the block reports.
    int id;
    missingId: {
      id = R.id.amount_desc_tv;
      TextView amountDescTv = ViewBindings.findChildViewById(rootView, id);
      if (amountDescTv == null) {
        break missingId;
      }

      id = R.id.amount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      return new ChatListener((LinearLayout) rootView, amountDescTv, amountTv, closeBtn, editBtn,
          ivContent, tipTv);
    }
    // Turns the numeric id into its resource name, so a missing close_btn gives text ending in
    // id/close_btn; the message names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
