/*
 * Inflates or wraps the item_system_message layout and holds six views under its LinearLayout
 * root: four text views, an image view and a FrameLayout. The root is also a public final field,
 * readable directly or through getRoot. inflate hands the inflated root to bind. bind resolves
 * tv_time, tv_title, tv_content, iv_image, layout_button and tv_button_text in that order, and
 * builds the binding only when all six are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;

/**
 * Holds the views of one system notice (SystemMessageAdapter): time, title, content, image and button.
 */
public final class ItemSystemMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final FrameLayout layoutButton;

  @NonNull
  public final TextView tvButtonText;

  private ItemSystemMessageBinding(@NonNull LinearLayout root, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull ImageView ivImage, @NonNull FrameLayout layoutButton, @NonNull TextView tvButtonText) {
    this.root = root;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.ivImage = ivImage;
    this.layoutButton = layoutButton;
    this.tvButtonText = tvButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the item root itself, which bind casts to
    // LinearLayout. When attachToParent is true the root is added to parent afterwards, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // layout_button is taken as a FrameLayout here, so a view of another type under this id
      // makes the assignment fail with ClassCastException rather than yield null.
      id = R.id.layout_button;
      FrameLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.tv_button_text;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      // Reached only when none of the six lookups broke out; the cast of rootView throws if the
      // root is not a LinearLayout.
      return new ItemSystemMessageBinding((LinearLayout) rootView, tvTime, tvTitle, tvContent, ivImage, layoutButton, tvButtonText);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
