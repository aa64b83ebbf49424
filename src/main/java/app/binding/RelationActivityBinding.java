/*
 * Inflates or wraps the relation_activity layout, keeping a title bar and a container frame as
 * required fields. The inflate overloads create the root and defer to bind. bind looks both ids up
 * in order and throws on the first missing one rather than returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordeza.tata.common.widget.BaseTitleBar;

import app.config.R;

/** Binds relation_activity: title bar over the relation list. */
public final class RelationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout held as a container; this binding only references it and never adds children to
   * it.
   */
  @NonNull
  public final FrameLayout relationContainer;

  @NonNull
  public final BaseTitleBar titleBar;

  private RelationActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout relationContainer, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.relationContainer = relationContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root only borrows the parent's layout params. When it is
    // true, the root is added explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.relation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.relation_container;
      FrameLayout relationContainer = ViewBindings.findChildViewById(rootView, id);
      if (relationContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new RelationActivityBinding((LinearLayout) rootView, relationContainer, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
