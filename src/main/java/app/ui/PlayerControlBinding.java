/*
 * Holds typed references to the views of the player_control layout, and to the binding for one
 * included sub-layout. The inflate methods create the tree from R.layout.player_control and pass
 * its root to bind. bind resolves containers, images, an avatar, the include, checked text views,
 * text views and a Chronometer by id, in a fixed order. It aborts at the first id it cannot find.
 * The included view is not stored as a View: it is handed to ImageTwoTextBinding.bind, and the
 * binding that call returns is what includedPlayer holds.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding2.ImageTwoTextBinding;

import app.R;

public final class PlayerControlBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerTop;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerBottom;

  @NonNull
  public final android.widget.ImageView imageOne;

  @NonNull
  public final android.widget.ImageView imageTwo;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView avatar;

  @NonNull
  public final android.widget.ImageView imageThree;

  /**
   * Holds a binding object rather than a view. The included sub-layout's children are reached
   * through this object's own fields.
   */
  @NonNull
  public final app.binding2.ImageTwoTextBinding includedPlayer;

  @NonNull
  public final android.widget.CheckedTextView checkedOne;

  @NonNull
  public final android.widget.TextView textOne;

  @NonNull
  public final android.widget.CheckedTextView checkedTwo;

  @NonNull
  public final android.widget.CheckedTextView checkedThree;

  @NonNull
  public final android.widget.TextView textTwo;

  @NonNull
  public final android.widget.TextView textThree;

  @NonNull
  public final android.widget.CheckedTextView checkedFour;

  @NonNull
  public final android.widget.CheckedTextView checkedFive;

  @NonNull
  public final android.widget.TextView textFour;

  @NonNull
  public final android.widget.Chronometer timer;

  /**
   * Stores the given references without checking them. bind is the path that guarantees each one
   * was found.
   */
  public PlayerControlBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout containerTop,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout containerBottom,
      @NonNull android.widget.ImageView imageOne, @NonNull android.widget.ImageView imageTwo,
      @NonNull com.google.android.material.imageview.ShapeableImageView avatar,
      @NonNull android.widget.ImageView imageThree,
      @NonNull app.binding2.ImageTwoTextBinding includedPlayer,
      @NonNull android.widget.CheckedTextView checkedOne,
      @NonNull android.widget.TextView textOne,
      @NonNull android.widget.CheckedTextView checkedTwo,
      @NonNull android.widget.CheckedTextView checkedThree,
      @NonNull android.widget.TextView textTwo, @NonNull android.widget.TextView textThree,
      @NonNull android.widget.CheckedTextView checkedFour,
      @NonNull android.widget.CheckedTextView checkedFive,
      @NonNull android.widget.TextView textFour, @NonNull android.widget.Chronometer timer) {
    this.root = root;
    this.containerTop = containerTop;
    this.containerBottom = containerBottom;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.avatar = avatar;
    this.imageThree = imageThree;
    this.includedPlayer = includedPlayer;
    this.checkedOne = checkedOne;
    this.textOne = textOne;
    this.checkedTwo = checkedTwo;
    this.checkedThree = checkedThree;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.checkedFour = checkedFour;
    this.checkedFive = checkedFive;
    this.textFour = textFour;
    this.timer = timer;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root rather than parent, so bind
    // can cast it. parent still supplies layout params.
    View root = inflater.inflate(R.layout.player_control, parent, false);
    // Calls addView on parent directly, so attachToParent true with a null parent throws
    // NullPointerException. The one-argument inflate avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlBinding bind(@NonNull View rootView) {
    // Breaks out on the first required view that is missing.
    int id;
    // Every lookup sets id before searching, so a break from this labeled block leaves id naming
    // the view that was absent.
    missingId: {
      id = R.id.container_top;
      ConstraintLayout containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.container_bottom;
      ConstraintLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      // The imageOne field is taken from the view whose id is image. Any change to that id in the
      // layout must be matched here.
      id = R.id.image;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.avatar;
      // The avatar must be a ShapeableImageView, or a subclass of it, for this generic assignment
      // to succeed; any other type throws ClassCastException.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.included_player;
      // The include is fetched as a plain View because only its existence is checked here. Its
      // children are resolved by the nested bind call below.
      View includedPlayer = ViewBindings.findChildViewById(rootView, id);
      if (includedPlayer == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Whatever ImageTwoTextBinding.bind does with the
      // included view happens before checked_one through the timer are searched.
      ImageTwoTextBinding binding__includedPlayer = ImageTwoTextBinding.bind(includedPlayer);

      id = R.id.player_checked_one;
      CheckedTextView checkedOne = ViewBindings.findChildViewById(rootView, id);
      if (checkedOne == null) {
        break missingId;
      }

      id = R.id.player_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.player_checked_two;
      CheckedTextView checkedTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkedTwo == null) {
        break missingId;
      }

      id = R.id.player_checked_three;
      CheckedTextView checkedThree = ViewBindings.findChildViewById(rootView, id);
      if (checkedThree == null) {
        break missingId;
      }

      id = R.id.player_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.player_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.player_checked_four;
      CheckedTextView checkedFour = ViewBindings.findChildViewById(rootView, id);
      if (checkedFour == null) {
        break missingId;
      }

      id = R.id.player_checked_five;
      CheckedTextView checkedFive = ViewBindings.findChildViewById(rootView, id);
      if (checkedFive == null) {
        break missingId;
      }

      id = R.id.player_text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.player_timer;
      // The timer must be a Chronometer. This is the last lookup, so reaching the return means all
      // sixteen child views were found.
      Chronometer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The root cast comes only after every lookup has succeeded. A missing child is always
      // reported in preference to a wrong root type.
      return new PlayerControlBinding((ConstraintLayout) rootView, containerTop, containerBottom,
          imageOne, imageTwo, avatar, imageThree, binding__includedPlayer, checkedOne, textOne,
          checkedTwo, checkedThree, textTwo, textThree, checkedFour, checkedFive, textFour, timer);
    }
    // Builds the message from the resource name of the failed id. If player_checked_three were
    // missing, it would end in id/player_checked_three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
