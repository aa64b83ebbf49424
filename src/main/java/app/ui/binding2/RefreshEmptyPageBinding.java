/*
 * Binds a layout whose root view is itself a RefreshEmptyRecyclerView, so rootView and recycler
 * refer to the same object. inflate builds the view and passes the root to bind, which only checks
 * and casts it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.AppResources;

import com.nordeza.tata.common.view.RefreshEmptyRecyclerView;

public final class RefreshEmptyPageBinding implements ViewBinding {
  @NonNull
  public final RefreshEmptyRecyclerView rootView;

  @NonNull
  public final RefreshEmptyRecyclerView recycler;

  public RefreshEmptyPageBinding(@NonNull RefreshEmptyRecyclerView rootView,
      @NonNull RefreshEmptyRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RefreshEmptyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root, and addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.refreshEmptyPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshEmptyPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made because the root is the recycler, and a root of any other class
    // throws ClassCastException here.
    RefreshEmptyRecyclerView recycler = (RefreshEmptyRecyclerView) rootView;

    return new RefreshEmptyPageBinding((RefreshEmptyRecyclerView) rootView, recycler);
  }
}
