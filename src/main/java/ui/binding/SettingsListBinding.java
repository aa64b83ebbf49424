/*
 * Binds the settings_list layout to typed fields. The layout holds five ItemView rows and a title
 * bar under a LinearLayout root. inflate creates the tree, optionally attaches it, and passes the
 * root to bind. bind looks up the six ids in order and builds the holder only when all of them are
 * found. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.tata.common.widget.BaseTitleBar;
import com.nordeza.tata.common.widget.itemview.ItemView;

import app.R;

public final class SettingsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * item_1 to item_5 each hold the ItemView whose id has the same name.
   */
  @NonNull
  public final ItemView item_1;

  @NonNull
  public final ItemView item_2;

  @NonNull
  public final ItemView item_3;

  @NonNull
  public final ItemView item_4;

  @NonNull
  public final ItemView item_5;

  @NonNull
  public final BaseTitleBar titlebar;

  /**
   * All five ItemView parameters share one type, so the order must match the call in bind, or rows
   * would land in the wrong fields without a compile error.
   */
  public SettingsListBinding(@NonNull LinearLayout rootView, @NonNull ItemView item_1,
      @NonNull ItemView item_2, @NonNull ItemView item_3, @NonNull ItemView item_4,
      @NonNull ItemView item_5, @NonNull BaseTitleBar titlebar) {
    this.rootView = rootView;
    this.item_1 = item_1;
    this.item_2 = item_2;
    this.item_3 = item_3;
    this.item_4 = item_4;
    this.item_5 = item_5;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes the layout params; attaching
    // follows below.
    View root = inflater.inflate(R.layout.settings_list, parent, false);
    // When this is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Items are checked before the title bar. A missing titlebar is only reported once all five
    // items have been found, and if item_2 is missing, the message names item_2.
    missingId: {
      id = R.id.item_1;
      ItemView item_1 = ViewBindings.findChildViewById(rootView, id);
      if (item_1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      ItemView item_2 = ViewBindings.findChildViewById(rootView, id);
      if (item_2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      ItemView item_3 = ViewBindings.findChildViewById(rootView, id);
      if (item_3 == null) {
        break missingId;
      }

      id = R.id.item_4;
      ItemView item_4 = ViewBindings.findChildViewById(rootView, id);
      if (item_4 == null) {
        break missingId;
      }

      id = R.id.item_5;
      ItemView item_5 = ViewBindings.findChildViewById(rootView, id);
      if (item_5 == null) {
        break missingId;
      }

      id = R.id.titlebar;
      BaseTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root element must be a LinearLayout, or this cast throws ClassCastException.
      return new SettingsListBinding((LinearLayout) rootView, item_1, item_2, item_3, item_4,
          item_5, titlebar);
    }
    // The message carries the resource name of the first missing id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
