/*
 * Binds a layout whose root view is itself the RefreshEmptyRecyclerView, so there are no child
 * lookups: bind only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.tata.common.view.RefreshEmptyRecyclerView;

import app.R;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final RefreshEmptyRecyclerView rootView;

  /**
   * Refers to the same instance as rootView; changes made through either field affect one view.
   */
  @NonNull
  public final RefreshEmptyRecyclerView primaryList;

  public RecyclerBinding(@NonNull RefreshEmptyRecyclerView rootView,
      @NonNull RefreshEmptyRecyclerView primaryList) {
    this.rootView = rootView;
    this.primaryList = primaryList;
  }

  @Override
  @NonNull
  public RefreshEmptyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only checks are this null test and the cast below, which
    // throws ClassCastException for a root of any other type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the list itself
    RefreshEmptyRecyclerView primaryList = (RefreshEmptyRecyclerView) rootView;

    return new RecyclerBinding(primaryList, primaryList);
  }
}
