/*
 * Binds the nested_scroll layout, whose ConstraintLayout root holds an image, a NestedScrollView,
 * a RecyclerView and two text views. Either inflate overload produces the root and calls bind.
 * bind finds each child by id in a fixed order and throws NullPointerException naming the first
 * absent id. The holder is built only after every lookup succeeds, so its fields are never null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

public final class NestedScrollBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Resolved from the id content, the same id ConstraintGroupBinding uses for a ConstraintLayout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * The constructor places scrollView before recyclerView, unlike the field declarations. bind's
   * argument list follows the constructor, and that is the order that must stay in step.
   */
  public NestedScrollBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.image = image;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NestedScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when present, provides layout params. The addView below requires
    // a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.nested_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedScrollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.scroll_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.content;
      // A view with this id of another type would throw ClassCastException at this assignment
      // instead of reaching the null check.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.scroll_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // The root cast comes last, after all five lookups have succeeded.
      return new NestedScrollBinding((ConstraintLayout) rootView, image, scrollView, recyclerView,
          textFirst, textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
