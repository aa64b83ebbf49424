/*
 * Binds the tag_edit layout: a ConstraintLayout holding a tag group, an editing title bar and a
 * label. bind resolves tag_group, then title_bar, then tag_edit_label, and throws for the first
 * one missing. inflate always routes through bind, so both entry points apply the same checks.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.nordeza.tata.common.view.TagGroupView;
import com.nordeza.tata.common.widget.EditTitleBar;

public final class TagEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TagGroupView tagGroup;

  @NonNull
  public final EditTitleBar titleBar;

  /**
   * The constructor takes tagGroup, titleBar, label in bind's lookup order, not field order; their
   * types all differ, so a misordered call will not compile.
   */
  public TagEditBinding(@NonNull ConstraintLayout rootView, @NonNull TagGroupView tagGroup,
      @NonNull EditTitleBar titleBar, @NonNull TextView label) {
    this.rootView = rootView;
    this.tagGroup = tagGroup;
    this.titleBar = titleBar;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the call returns the inflated root, not the parent, and attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.tag_edit, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagEditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tag_group;
      TagGroupView tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // title_bar is read as an EditTitleBar here. A layout that puts a different view type under
      // this id throws ClassCastException at this assignment.
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tag_edit_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // A non-ConstraintLayout root throws ClassCastException at this cast.
      return new TagEditBinding((ConstraintLayout) rootView, tagGroup, titleBar, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The reported name is for the lookup that broke out, since id is overwritten before each
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
