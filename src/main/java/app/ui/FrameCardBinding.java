/*
 * Holds typed references to the views of the frame_card layout: a FrameLayout, an image, a
 * ConstraintLayout and three text views, beneath a ConstraintLayout root. The inflate methods
 * create the tree from R.layout.frame_card and pass its root to bind. bind looks up the six
 * children in order and stops at the first missing id.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class FrameCardBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  public final android.widget.FrameLayout frame;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerEnd;

  @NonNull
  public final android.widget.TextView textOne;

  @NonNull
  public final android.widget.TextView textTwo;

  @NonNull
  public final android.widget.TextView textThree;

  public FrameCardBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @NonNull android.widget.FrameLayout frame, @NonNull android.widget.ImageView image,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout containerEnd,
      @NonNull android.widget.TextView textOne, @NonNull android.widget.TextView textTwo,
      @NonNull android.widget.TextView textThree) {
    this.root = root;
    this.frame = frame;
    this.image = image;
    this.containerEnd = containerEnd;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card's own root. That root is what bind needs
    // to cast and search; parent only contributes layout params here.
    View root = inflater.inflate(R.layout.frame_card, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameCardBinding bind(@NonNull View rootView) {
    // Breaks out on the first required view that is missing.
    int id;
    // A failed lookup breaks out of this labeled block to the exception below. id holds the id
    // last tried.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The containerEnd field is filled from the view whose id is title_bar. That view must be a
      // ConstraintLayout or the assignment throws ClassCastException.
      id = R.id.title_bar;
      ConstraintLayout containerEnd = ViewBindings.findChildViewById(rootView, id);
      if (containerEnd == null) {
        break missingId;
      }

      id = R.id.card_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.card_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.card_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout happens last. Any missing child is therefore reported
      // before a non-ConstraintLayout root would fail the cast.
      return new FrameCardBinding((ConstraintLayout) rootView, frame, image, containerEnd, textOne,
          textTwo, textThree);
    }
    // The message uses the resource name of the failed id. For example, a missing card_text_two
    // gives a name ending in id/card_text_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
