/*
 * Binds the who_see_me layout to typed fields. inflate creates the tree, and bind resolves five
 * ids in a fixed order, handing the included empty view to VisitorEmptyBinding.bind. The first id
 * that cannot be found ends the lookup and is reported by its resource name in a
 * NullPointerException. Otherwise every field is set once and never changes.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.config.R;

/** Binds who_see_me, the visitor page: the list, its empty view and the become-member bar. */
public final class HomeCommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBecomeMember;

  @NonNull
  public final VisitorEmptyBinding layoutEmpty;

  @NonNull
  public final LinearLayout llBecomeMember;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private HomeCommendBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBecomeMember, @NonNull VisitorEmptyBinding layoutEmpty, @NonNull LinearLayout llBecomeMember, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnBecomeMember = btnBecomeMember;
    this.layoutEmpty = layoutEmpty;
    this.llBecomeMember = llBecomeMember;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind casts to
    // LinearLayout. With attach set to true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.who_see_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_become_member;
      TextView btnBecomeMember = ViewBindings.findChildViewById(rootView, id);
      if (btnBecomeMember == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // The view is found as a plain View and given to VisitorEmptyBinding.bind as that binding's
      // root. It must therefore be a LinearLayout that holds tv_refresh.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // If tv_refresh is missing, the exception comes from VisitorEmptyBinding.bind and names
      // tv_refresh, not any id of this layout.
      VisitorEmptyBinding binding_layoutEmpty = VisitorEmptyBinding.bind(layoutEmpty);

      id = R.id.ll_become_member;
      LinearLayout llBecomeMember = ViewBindings.findChildViewById(rootView, id);
      if (llBecomeMember == null) {
        break missingId;
      }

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

      return new HomeCommendBinding((LinearLayout) rootView, btnBecomeMember, binding_layoutEmpty, llBecomeMember, recyclerView, refreshLayout);
    }
    // Example: a layout with btn_become_member but no layout_empty breaks at the second check. id
    // is then R.id.layout_empty, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
