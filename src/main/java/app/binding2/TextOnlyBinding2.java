/*
 * Binds the text_only_2 layout, whose root is a TextView. No child views are looked up, and the
 * binding exposes only that root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import app.config.R;

public final class TextOnlyBinding2 implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public TextOnlyBinding2(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextOnlyBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextOnlyBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. The addView below needs a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.text_only_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextOnlyBinding2 bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView. A root that is
    // not a TextView fails at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new TextOnlyBinding2((TextView) rootView);
  }
}
