/*
 * Holds typed references to the views of the edit_title layout: an EditText, three image views, an
 * EditTitleBar and five text views, under a ConstraintLayout root. The inflate methods build the
 * tree from R.layout.edit_title and pass its root to bind. bind resolves the eleven children one
 * id at a time, in declaration order, and throws as soon as one is absent. A successful bind
 * therefore yields a binding whose fields are all non-null.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.tata.common.widget.EditTitleBar;

import app.R;

public final class EditTitleBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  public final android.widget.EditText input;

  @NonNull
  public final android.widget.ImageView iconOne;

  @NonNull
  public final android.widget.ImageView iconTwo;

  @NonNull
  public final android.widget.ImageView iconThree;

  @NonNull
  public final com.nordeza.tata.common.widget.EditTitleBar titleBar;

  @NonNull
  public final android.widget.TextView textOne;

  @NonNull
  public final android.widget.TextView textTwo;

  @NonNull
  public final android.widget.TextView textThree;

  @NonNull
  public final android.widget.TextView textFour;

  @NonNull
  public final android.widget.TextView textFive;

  /**
   * Only assigns the given views. No checks are made here, so callers that skip bind must supply
   * matching, non-null views themselves.
   */
  public EditTitleBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @NonNull android.widget.EditText input, @NonNull android.widget.ImageView iconOne,
      @NonNull android.widget.ImageView iconTwo, @NonNull android.widget.ImageView iconThree,
      @NonNull com.nordeza.tata.common.widget.EditTitleBar titleBar,
      @NonNull android.widget.TextView textOne, @NonNull android.widget.TextView textTwo,
      @NonNull android.widget.TextView textThree, @NonNull android.widget.TextView textFour,
      @NonNull android.widget.TextView textFive) {
    this.root = root;
    this.input = input;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.titleBar = titleBar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent. parent
    // still supplies layout params for that root.
    View root = inflater.inflate(R.layout.edit_title, parent, false);
    // This path needs a non-null parent; a null one throws NullPointerException from addView. The
    // single-argument overload passes null with false, which skips it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTitleBinding bind(@NonNull View rootView) {
    // Breaks out on the first required view that is missing.
    int id;
    // A break from this labeled block jumps straight to the exception. id keeps the value of the
    // last lookup, so the message always names the first view that was not found.
    missingId: {
      id = R.id.edit_input;
      // findChildViewById is generic, so the assignment casts the result. A view with this id but
      // another class throws ClassCastException instead of falling through to the missing-view
      // error.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.edit_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.edit_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.edit_icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar must be an EditTitleBar, or a subclass of it, for this typed assignment to
      // succeed.
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.edit_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.edit_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.edit_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.edit_text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.edit_text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed. A missing child is therefore
      // reported before a root of the wrong type is noticed.
      return new EditTitleBinding((ConstraintLayout) rootView, input, iconOne, iconTwo, iconThree,
          titleBar, textOne, textTwo, textThree, textFour, textFive);
    }
    // Maps the failed numeric id to its resource name. If edit_icon_two were absent, the message
    // would end in id/edit_icon_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
