/*
 * Gives typed access to the views of the edit_title_form layout, whose root is a LinearLayout
 * holding a CheckedTextView, an EditText and an EditTitleBar. Both inflate methods build the view
 * tree and pass its root to bind. bind looks up each child by id and returns a binding only when
 * all three are found; otherwise it throws, naming the missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nordeza.tata.common.widget.EditTitleBar;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTitleFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckedTextView checkBox;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final EditTitleBar titleBar;

  public EditTitleFormBinding(@NonNull LinearLayout root, @NonNull CheckedTextView checkBox,
      @NonNull EditText inputText, @NonNull EditTitleBar titleBar) {
    this.root = root;
    this.checkBox = checkBox;
    this.inputText = inputText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditTitleFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTitleFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater turn the root's layout_ attributes into
    // layout params for that parent without adding the root yet.
    View root = inflater.inflate(R.layout.edit_title_form, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, so callers who attach must
      // supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTitleFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckedTextView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The layout's root must itself be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EditTitleFormBinding((LinearLayout) rootView, checkBox, inputText, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With both inputText and titleBar absent, the loop of checks stops at inputText, so only that
    // name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
