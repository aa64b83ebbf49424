/*
 * Binds the fragment_host layout: a ConstraintLayout holding a fragment container and a title bar.
 * bind requires both children and checks the container first, so if both are missing, only
 * fragment_container is reported.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.tata.common.widget.BaseTitleBar;

import app.R;

public final class FragmentHostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * rootView is the layout's own root, while the two views are descendants found by id.
   */
  public FragmentHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the new root, which bind needs.
    // Letting the inflater attach would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_host, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, yet passing true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Each null lookup leaves the block early, so construction happens only when both views exist.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This throws ClassCastException if rootView is not the ConstraintLayout root of this
      // layout.
      return new FragmentHostBinding((ConstraintLayout) rootView, fragmentContainer, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource entry name instead of the raw int, so the missing id is
    // readable in a crash log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
