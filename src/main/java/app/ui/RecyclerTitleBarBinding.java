/*
 * Binds the recycler_title_bar layout: a ConstraintLayout root with a RecyclerView and a
 * BaseTitleBar. inflate builds the tree and passes its root to bind. bind finds recycler_view
 * first and title_bar second, throwing NullPointerException with the resource name of whichever is
 * absent first.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.tata.common.widget.BaseTitleBar;

import app.R;

public final class RecyclerTitleBarBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.nordeza.tata.common.widget.BaseTitleBar titleBar;

  public RecyclerTitleBarBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @NonNull com.nordeza.tata.common.widget.BaseTitleBar titleBar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ConstraintLayout root itself, not parent. Attaching, when
    // asked for, is done by the addView call.
    View root = inflater.inflate(R.layout.recycler_title_bar, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTitleBarBinding bind(@NonNull View rootView) {
    // Breaks out on the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block. id keeps the last tried value, so when
    // both views are missing only recycler_view is reported.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar must be a BaseTitleBar or a subclass of it, or this assignment throws
      // ClassCastException.
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found. Any other root
      // class fails here.
      return new RecyclerTitleBarBinding((ConstraintLayout) rootView, recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
