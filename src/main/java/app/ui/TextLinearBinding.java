/*
 * Binds the text_linear layout: a LinearLayout root containing one TextView with id label. inflate
 * creates the tree and passes its root to bind, which fails with the resource name of label when
 * that view is absent.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class TextLinearBinding implements ViewBinding {
  @NonNull
  public final android.widget.LinearLayout root;

  @NonNull
  public final android.widget.TextView label;

  public TextLinearBinding(@NonNull android.widget.LinearLayout root,
      @NonNull android.widget.TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout itself, which bind needs. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.text_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextLinearBinding bind(@NonNull View rootView) {
    // Breaks out on the first required view that is missing.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only once label is found. A root of any other class throws
      // ClassCastException.
      return new TextLinearBinding((LinearLayout) rootView, label);
    }
    // The only lookup is label, so that is the sole name this message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
