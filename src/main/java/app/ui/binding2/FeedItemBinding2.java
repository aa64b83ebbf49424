/*
 * Binds a feed item layout whose root is a ConstraintLayout and keeps references to nine of its
 * child views. inflate builds the view tree and passes the root to bind. bind looks up each child
 * by id and either returns a complete binding or throws, so a binding it returns never has a null
 * field. The fields are final, so an instance stays tied to the single view tree it was built
 * from.
 */
package app.ui.binding2;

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

import app.AppResources;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.nordeza.tata.common.view.PortraitView;
import com.nordeza.tata.feed.view.FeedLoveView;

public final class FeedItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final PortraitView leftPortrait;

  @NonNull
  public final PortraitView rightPortrait;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ExpandableTextView content;

  @NonNull
  public final FeedLoveView loveView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  public FeedItemBinding2(@NonNull ConstraintLayout root, @NonNull ImageView image,
      @NonNull PortraitView leftPortrait, @NonNull PortraitView rightPortrait,
      @NonNull FrameLayout frame, @NonNull ExpandableTextView content,
      @NonNull FeedLoveView loveView, @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull TextView countText) {
    this.root = root;
    this.image = image;
    this.leftPortrait = leftPortrait;
    this.rightPortrait = rightPortrait;
    this.frame = frame;
    this.content = content;
    this.loveView = loveView;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while the call
    // still returns the item's own root, which is what bind expects.
    View root = inflater.inflate(AppResources.layout.feedItem, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds that view's id. Checks run in field order and stop at the first miss. For example,
    // with image and leftPortrait present but rightPortrait absent, id is
    // AppResources.id.rightPortrait and the later views are never searched.
    missingId: {
      id = AppResources.id.image;
      // findChildViewById returns the view typed to this variable, so a view with the right id but
      // the wrong class fails with ClassCastException rather than the missing-view message.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResources.id.leftPortrait;
      PortraitView leftPortrait = ViewBindings.findChildViewById(rootView, id);
      if (leftPortrait == null) {
        break missingId;
      }

      id = AppResources.id.rightPortrait;
      PortraitView rightPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rightPortrait == null) {
        break missingId;
      }

      id = AppResources.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = AppResources.id.content;
      ExpandableTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.id.loveView;
      FeedLoveView loveView = ViewBindings.findChildViewById(rootView, id);
      if (loveView == null) {
        break missingId;
      }

      id = AppResources.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = AppResources.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = AppResources.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FeedItemBinding2((ConstraintLayout) rootView, image, leftPortrait, rightPortrait,
          frame, content, loveView, nameText, timeText, countText);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
