/*
 * Holds typed references to the views of the feed_hot_item layout so callers reach them as fields
 * instead of repeated ID lookups. Both inflate overloads build the view tree from that layout and
 * pass its root to bind, which finds five child views by ID and constructs the holder around a
 * root cast to ConstraintLayout. The one-argument inflate delegates with no parent and no
 * attaching. A missing child makes bind throw rather than return a partly filled binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordeza.tata.common.view.SquareImageView;
import com.nordeza.tata.feed.view.FeedHotView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedHotItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SquareImageView squareImage;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final FeedHotView feedHotView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  /**
   * Only stores the views it is given and checks nothing, so any caller other than bind must pass
   * views that really belong to this layout.
   */
  public FeedHotItemBinding(@NonNull ConstraintLayout rootView, @NonNull SquareImageView squareImage,
      @NonNull TextView expandableText, @NonNull FeedHotView feedHotView, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.squareImage = squareImage;
    this.expandableText = expandableText;
    this.feedHotView = feedHotView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when the caller asked to attach, and adds the root by hand
    // below. A non-null parent still lets the inflater derive layout params for the root.
    View root = inflater.inflate(R.layout.feed_hot_item, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent, because addView is invoked on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedHotItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block knows which view to name. Only a run in which all five
    // lookups succeed returns from inside.
    missingId: {
      id = R.id.square_image;
      SquareImageView squareImage = ViewBindings.findChildViewById(rootView, id);
      if (squareImage == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.feed_hot_view;
      FeedHotView feedHotView = ViewBindings.findChildViewById(rootView, id);
      if (feedHotView == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new FeedHotItemBinding((ConstraintLayout) rootView, squareImage, expandableText, feedHotView,
          firstLabel, secondLabel);
    }
    // For example, if expandable_text is absent, the block exits with id equal to
    // R.id.expandable_text, and the exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
