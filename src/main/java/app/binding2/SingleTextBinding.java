/*
 * Binds the single_text layout, whose root is a single TextView. No child lookup happens, and both
 * fields refer to that root.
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

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Same object as rootView, kept as a separately named field.
   */
  @NonNull
  public final TextView text;

  public SingleTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params. The addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A root that is not a
    // TextView throws ClassCastException at the next cast.
    Objects.requireNonNull(rootView, "rootView");

    TextView text = (TextView) rootView;

    return new SingleTextBinding((TextView) rootView, text);
  }
}
