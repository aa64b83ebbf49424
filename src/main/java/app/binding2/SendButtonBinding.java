/*
 * Binds the send_button layout. bind looks up the delete image and the emoji RecyclerView under a
 * FrameLayout root and returns them together, or throws naming the first one absent. Both inflate
 * forms end in bind. The root field is public, so callers can reach it directly or through
 * getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the emoji panel: its emoji list and its delete button, which deletes one character of the input.
 */
public final class SendButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final RecyclerView emojiList;

  public SendButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnDelete,
      @NonNull RecyclerView emojiList) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.emojiList = emojiList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attached by the inflater, so the returned view is the layout root that bind casts;
    // addView below attaches it on request.
    View root = inflater.inflate(R.layout.send_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendButtonBinding bind(@NonNull View rootView) {
    int id;
    // btn_delete is searched first, so if both views are missing, the exception names btn_delete.
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.emoji_list;
      RecyclerView emojiList = ViewBindings.findChildViewById(rootView, id);
      if (emojiList == null) {
        break missingId;
      }

      return new SendButtonBinding((FrameLayout) rootView, btnDelete, emojiList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
