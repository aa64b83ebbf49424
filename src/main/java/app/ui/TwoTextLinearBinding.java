/*
 * Binds the two_text_linear layout: a LinearLayout root with two TextViews, row_text_one and
 * row_text_two. inflate builds the tree and passes its root to bind. bind looks up the two views
 * in that order and throws NullPointerException naming the first one missing.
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

public final class TwoTextLinearBinding implements ViewBinding {
  @NonNull
  public final android.widget.LinearLayout root;

  @NonNull
  public final android.widget.TextView textOne;

  @NonNull
  public final android.widget.TextView textTwo;

  public TwoTextLinearBinding(@NonNull android.widget.LinearLayout root,
      @NonNull android.widget.TextView textOne, @NonNull android.widget.TextView textTwo) {
    this.root = root;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TwoTextLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoTextLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the LinearLayout root rather than parent.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.two_text_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextLinearBinding bind(@NonNull View rootView) {
    // Breaks out on the first required view that is missing.
    int id;
    // A break leaves id at the failed lookup. If both rows are missing, the message names
    // row_text_one, since it is checked first.
    missingId: {
      id = R.id.row_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.row_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after both text views are found. Any other root class
      // throws ClassCastException here.
      return new TwoTextLinearBinding((LinearLayout) rootView, textOne, textTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
