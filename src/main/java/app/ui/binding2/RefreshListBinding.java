/*
 * Binds the refresh_list layout, whose root is a SmartRefreshLayout holding a RecyclerView and two
 * text views. bind uses the root itself as the refresh layout, then finds the three children by id
 * and fails with the first missing one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding implements ViewBinding {

  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both fields.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  public RefreshListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params; when attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is itself the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The root cast above runs before id is first set, so a root of the wrong type fails with
      // ClassCastException rather than with the missing-view message.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.list_text_first;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.list_text_second;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The same refresh layout instance fills both the rootView and refreshLayout parameters.
      return new RefreshListBinding(refreshLayout, refreshLayout, recyclerView, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
