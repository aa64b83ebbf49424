/*
 * Inflates or wraps layout_emotion_grid and holds its emoji list and delete image as required
 * fields. The inflate overloads go through bind, which resolves emoji_list, then delete_button,
 * and throws naming the first missing id. The public constructor lets a binding be built from
 * views found some other way, without those checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds layout_emotion_grid: the emoji list and the button that deletes one character of the input.
 */
public final class EmotionGridBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so both reach the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView emojiList;

  @NonNull
  public final ImageView deleteButton;

  public EmotionGridBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView emojiList,
      @NonNull ImageView deleteButton) {
    this.rootView = rootView;
    this.emojiList = emojiList;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmotionGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout and ids come from app.R here, not from app.config.R as in the app.binding
    // classes.
    View root = inflater.inflate(R.layout.layout_emotion_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emoji_list;
      RecyclerView emojiList = ViewBindings.findChildViewById(rootView, id);
      if (emojiList == null) {
        break missingId;
      }

      // Tried only after emoji_list was found. If delete_button is missing, id still names it for
      // the message below.
      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new EmotionGridBinding((LinearLayout) rootView, emojiList, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
