/*
 * Wraps the edit_title_list layout: a LinearLayout root holding an EditText, a RecyclerView, a
 * TextView and an EditTitleBar. Inflation goes through the three-argument inflate, which builds
 * the tree and delegates to bind. bind resolves the four children by id in a fixed order and
 * either constructs the binding or throws for the first one it cannot find. Apart from the final
 * view references, no state is kept.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.tata.common.widget.EditTitleBar;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTitleListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final EditTitleBar titleBar;

  public EditTitleListBinding(@NonNull LinearLayout root, @NonNull EditText searchInput,
      @NonNull RecyclerView resultList, @NonNull TextView emptyText,
      @NonNull EditTitleBar titleBar) {
    this.root = root;
    this.searchInput = searchInput;
    this.resultList = resultList;
    this.emptyText = emptyText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditTitleListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_
    // attributes on the layout's root are dropped until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by hand below, so the method can still
    // return the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.edit_title_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTitleListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.searchInput;
      // Lookups run in this order, so when resultList and emptyText are both absent the thrown
      // message names resultList only.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new EditTitleListBinding((LinearLayout) rootView, searchInput, resultList, emptyText,
          titleBar);
    }
    // id still holds the value set just before the failed lookup, which is how the message names
    // the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
