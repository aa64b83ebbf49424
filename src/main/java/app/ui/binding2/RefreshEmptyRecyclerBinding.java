/*
 * Binds the refreshEmptyRecycler layout, whose root is a RefreshEmptyRecyclerView, with rootView
 * and recycler both pointing at that one view. Apart from the layout it inflates, its code matches
 * RefreshEmptyPageBinding.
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

public final class RefreshEmptyRecyclerBinding implements ViewBinding {
  @NonNull
  public final RefreshEmptyRecyclerView rootView;

  @NonNull
  public final RefreshEmptyRecyclerView recycler;

  public RefreshEmptyRecyclerBinding(@NonNull RefreshEmptyRecyclerView rootView,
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
  public static RefreshEmptyRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshEmptyRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the recycler root rather than parent,
    // and the attaching happens below instead.
    View root = inflater.inflate(AppResources.layout.refreshEmptyRecycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshEmptyRecyclerBinding bind(@NonNull View rootView) {
    // This check turns a null argument into a NullPointerException naming rootView despite the
    // @NonNull annotation, which Java does not enforce at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RefreshEmptyRecyclerView recycler = (RefreshEmptyRecyclerView) rootView;

    return new RefreshEmptyRecyclerBinding((RefreshEmptyRecyclerView) rootView, recycler);
  }
}
