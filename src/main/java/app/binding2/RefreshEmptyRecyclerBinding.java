/*
 * Binds the merge layout refresh_empty_recycler_view to the container it is inflated into. inflate
 * adds the layout's views straight into parent and then binds parent itself, so getRoot returns
 * the container, not a view of the layout. bind finds the empty text, the error view, the list and
 * the refresh layout, wrapping the error view in its own LayoutNoNetworkBinding. A binding only
 * exists when all four are present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import databinding.LayoutNoNetworkBinding;

import app.config.R;

/**
 * Binds refresh_empty_recycler_view, the inside of RefreshEmptyRecyclerView: a merge layout, so its views are
 * children of the parent it is inflated into (the refresh layout around the list, the empty text, the error line).
 */
public final class RefreshEmptyRecyclerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final LayoutNoNetworkBinding errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private RefreshEmptyRecyclerBinding(@NonNull View rootView, @NonNull TextView emptyTv,
      @NonNull LayoutNoNetworkBinding errorView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshEmptyRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because a merge layout has no root of its own; null fails here with an
    // exception naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout needs; bind then searches
    // parent for the merged children.
    inflater.inflate(R.layout.refresh_empty_recycler_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RefreshEmptyRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The error view is handed to LayoutNoNetworkBinding.bind before the list and refresh layout
      // are searched. The resulting binding, not the raw view, is what the field holds.
      LayoutNoNetworkBinding binding_errorView = LayoutNoNetworkBinding.bind(errorView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new RefreshEmptyRecyclerBinding(rootView, emptyTv, binding_errorView, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
