/*
 * Inflates or binds fragment_relation and exposes its RefreshEmptyRecyclerView and its tip
 * TextView. bind finds both by id and throws with the missing id's name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordeza.tata.common.view.RefreshEmptyRecyclerView;

import app.config.R;

/** Binds fragment_relation: a tip line over the relation list. */
public final class FragmentRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshEmptyRecyclerView refreshLayout;

  @NonNull
  public final TextView tvTips;

  /**
   * The constructor is private, which leaves inflate and bind as the only ways to get an instance.
   */
  private FragmentRelationBinding(@NonNull LinearLayout rootView, @NonNull RefreshEmptyRecyclerView refreshLayout, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, so parent-specific layout params
    // apply; attachToParent then adds it.
    View root = inflater.inflate(R.layout.fragment_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // refresh_layout is checked before tv_tips, so it is the one reported when both are missing.
      id = R.id.refresh_layout;
      // The assignment throws ClassCastException if the view under refresh_layout is not a
      // RefreshEmptyRecyclerView.
      RefreshEmptyRecyclerView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new FragmentRelationBinding((LinearLayout) rootView, refreshLayout, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
