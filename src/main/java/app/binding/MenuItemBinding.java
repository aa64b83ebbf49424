/*
 * Inflates or wraps the menu_item layout and resolves bg_iv, selected_bg and title under a
 * FrameLayout root. inflate defers to bind, which performs the three lookups in that order and
 * only then calls the private constructor. A returned binding therefore holds no null view, and a
 * missing id raises a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds menu_item: one cell of the recommend tab's menu grid (picture, selected frame, title). */
public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final View selectedBg;

  @NonNull
  public final TextView title;

  private MenuItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgIv, @NonNull View selectedBg, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.selectedBg = selectedBg;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the inflated root. The manual addView needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      // selected_bg is looked up as a plain View, so any view type under that id is accepted.
      id = R.id.selected_bg;
      View selectedBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root handed to bind is not a FrameLayout.
      return new MenuItemBinding((FrameLayout) rootView, bgIv, selectedBg, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
