/*
 * Holds typed references to the views of the checked_item layout, so callers never look views up
 * by id themselves. inflate builds the layout and hands the new root to bind. bind finds each
 * required child by id in a fixed order, then either constructs the binding or throws with the
 * name of the first id it could not find. All fields are final and set once by the constructor, so
 * a binding reflects the view tree as it stood when bind ran.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.tata.common.widget.BaseTitleBar;

import app.R;

public final class CheckedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView checkedText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * Parameter order differs from field order and matches the call in bind. The three TextView
   * labels share one type, so swapping two label arguments still compiles but binds the wrong
   * views.
   */
  public CheckedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView checkedText, @NonNull ImageView icon,
      @NonNull BaseTitleBar titleBar, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3) {
    this.rootView = rootView;
    this.checkedText = checkedText;
    this.icon = icon;
    this.titleBar = titleBar;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the view itself, and the call returns the new
    // root rather than the parent. The parent is still passed so the root's layout params can be
    // generated from it; attaching is done below instead.
    View root = inflater.inflate(R.layout.checked_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckedItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path with id still
    // holding the id that failed; only a complete set of views reaches the return.
    missingId: {
      id = R.id.checked_text;
      CheckedTextView checkedText = ViewBindings.findChildViewById(rootView, id);
      if (checkedText == null) {
        break missingId;
      }

      id = R.id.checked_item_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_bar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.checked_item_label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.checked_item_label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.checked_item_label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout, for
      // example when bind is called on a child instead of the layout root.
      return new CheckedItemBinding((ConstraintLayout) rootView, checkedText, icon, titleBar,
          label1, label2, label3);
    }
    // getResourceName turns the int id into its full "package:id/entry" name, so a missing
    // checked_text reports a name ending in "id/checked_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
