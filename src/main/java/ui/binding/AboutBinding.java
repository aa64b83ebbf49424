/*
 * inflate builds the about layout, and bind looks up its three required children by id, then wraps
 * them with the root in an AboutBinding. Inflation always passes false for attaching and adds the
 * view itself when asked, so bind always sees the inflated root. A missing child stops bind with a
 * NullPointerException naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordeza.tata.common.widget.itemview.ItemView;
import app.config.R;

/**
 * Holds direct references to the views of the about layout (AboutActivity).
 */
public final class AboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final ItemView updateItem;

  @NonNull
  public final TextView protocolTv;

  public AboutBinding(@NonNull LinearLayout root, @NonNull TextView versionTv, @NonNull ItemView updateItem, @NonNull TextView protocolTv) {
    this.root = root;
    this.versionTv = versionTv;
    this.updateItem = updateItem;
    this.protocolTv = protocolTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.update_item;
      ItemView updateItem = ViewBindings.findChildViewById(rootView, id);
      if (updateItem == null) {
        break missingId;
      }

      id = R.id.protocol_tv;
      TextView protocolTv = ViewBindings.findChildViewById(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException.
      return new AboutBinding((LinearLayout) rootView, versionTv, updateItem, protocolTv);
    }
    // id still holds the id of the lookup that failed; for example, it holds update_item when
    // version_tv was found but update_item was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
