/*
 * Binds a layout of one view whose children the code never needs, and it accepts a root of any
 * View class. inflate builds the view and passes the root to bind, which only rejects null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.AppResources;

public final class SingleViewBinding implements ViewBinding {
  @NonNull
  public final View root;

  public SingleViewBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SingleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root itself is returned, and addView attaches it
    // afterward, requiring a non-null parent.
    View root = inflater.inflate(AppResources.layout.singleView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleViewBinding((View) rootView);
  }
}
