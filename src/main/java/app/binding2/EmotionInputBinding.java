/*
 * Inflates or wraps dialog_emotion_input and holds five required child views, from the text input
 * through the PanelView, next to the LinearLayout root. Every inflate call ends in bind, which
 * resolves the ids in field order and throws naming the first missing one. The public constructor
 * skips those lookups, so whoever calls it must supply non-null views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.effective.android.panel.view.panel.PanelView;

import app.R;

/**
 * Binds dialog_emotion_input: the input with its emoji button and send, over the emoji panel.
 */
public final class EmotionInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  /**
   * Separate from emojiIcon; each is resolved by its own id, so the frame and the image are two
   * distinct views.
   */
  @NonNull
  public final FrameLayout emojiButton;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final TextView tvSend;

  /**
   * Typed as PanelView; the view under panel_emotion must be that class, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final PanelView panelEmotion;

  public EmotionInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull FrameLayout emojiButton, @NonNull ImageView emojiIcon, @NonNull TextView tvSend,
      @NonNull PanelView panelEmotion) {
    this.rootView = rootView;
    this.etText = etText;
    this.emojiButton = emojiButton;
    this.emojiIcon = emojiIcon;
    this.tvSend = tvSend;
    this.panelEmotion = panelEmotion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmotionInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params. Attaching is done by hand afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_emotion_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.emoji_button;
      FrameLayout emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.emoji_icon;
      ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Last lookup: reaching it means the four views above were found, and a miss here reports
      // panel_emotion.
      id = R.id.panel_emotion;
      PanelView panelEmotion = ViewBindings.findChildViewById(rootView, id);
      if (panelEmotion == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new EmotionInputBinding((LinearLayout) rootView, etText, emojiButton, emojiIcon, tvSend,
          panelEmotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
