/*
 * Binds a page layout whose ConstraintLayout root holds a single RefreshEmptyRecyclerView, exposed
 * as list. inflate builds the view and passes its root to bind, which finds the list by id and
 * either returns the binding or throws.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.AppResources;

import com.nordeza.tata.common.view.RefreshEmptyRecyclerView;

public final class ListPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RefreshEmptyRecyclerView list;

  public ListPageBinding(@NonNull ConstraintLayout root,
      @NonNull RefreshEmptyRecyclerView list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout's own root comes back for bind, and addView below
    // attaches it only on request.
    View root = inflater.inflate(AppResources.layout.listPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named list but is filled from the view with id refreshList, so renaming the
      // id in the layout means changing this line, not the field.
      id = AppResources.id.refreshList;
      RefreshEmptyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ListPageBinding((ConstraintLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
