/*
 * Binds the checkable_title layout, which has a checked text view, a title bar and a text view, to
 * typed fields. inflate creates the tree and optionally attaches it to a parent before handing the
 * root to bind. bind looks up the three ids in order and builds the holder only if all of them are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.tata.common.widget.BaseTitleBar;

import app.R;

public final class CheckableTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the CheckedTextView found under id cb.
   */
  @NonNull
  public final CheckedTextView cb;

  @NonNull
  public final BaseTitleBar titlebar;

  /**
   * Holds the text view with id tv_left_set.
   */
  @NonNull
  public final TextView tv;

  public CheckableTitleBinding(@NonNull ConstraintLayout rootView, @NonNull CheckedTextView cb,
      @NonNull BaseTitleBar titlebar, @NonNull TextView tv) {
    this.rootView = rootView;
    this.cb = cb;
    this.titlebar = titlebar;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used here to shape layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.checkable_title, parent, false);
    // When this is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableTitleBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cb;
      CheckedTextView cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.titlebar;
      BaseTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Because the lookup uses tv_left_set, a missing view makes the message name tv_left_set
      // rather than the field tv.
      id = R.id.tv_left_set;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CheckableTitleBinding((ConstraintLayout) rootView, cb, titlebar, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
