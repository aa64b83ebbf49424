/*
 * Wraps an inflated tab_bar layout whose root is a LinearLayout, keeping no child view references.
 * inflate builds the tree and hands it to bind, which only casts the root, so a root of any other
 * type fails with ClassCastException.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds tab_bar, the bar included above the pager of tabPager. */
public final class TabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TabBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from that parent, while false
    // defers attaching to the addView below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBinding bind(@NonNull View rootView) {
    return new TabBarBinding((LinearLayout) rootView);
  }
}
