/*
 * Wraps the views of the feed_photo_item layout in one object whose fields give typed access to
 * them. Both inflate overloads produce the view tree from that layout and feed its root to bind,
 * which looks up five children by ID, a PhotoRV among them, and builds the binding around the root
 * cast to ConstraintLayout. The single-argument inflate uses no parent and no attaching. When any
 * child is absent, bind throws instead of returning a binding with gaps.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordeza.tata.common.view.PhotoRV;
import com.nordeza.tata.feed.view.FeedHotView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedPhotoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoRV photos;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final FeedHotView feedHotView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  /**
   * Stores the supplied views unchecked; callers bypassing bind are responsible for handing in
   * views from this layout.
   */
  public FeedPhotoItemBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoRV photos,
      @NonNull TextView expandableText, @NonNull FeedHotView feedHotView, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.photos = photos;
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
  public static FeedPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching, when requested, happens in the next step.
    // Supplying parent still gives the inflater a source for the root's layout params.
    View root = inflater.inflate(R.layout.feed_photo_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhotoItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break leaves id set to the ID whose lookup returned null, so the lines after the block
    // report that exact view. The binding is returned from inside only after all five lookups
    // succeed.
    missingId: {
      id = R.id.photos;
      PhotoRV photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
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

      // Casting assumes the layout root is a ConstraintLayout; another root type raises
      // ClassCastException, not the missing-view error.
      return new FeedPhotoItemBinding((ConstraintLayout) rootView, photos, expandableText, feedHotView,
          firstLabel, secondLabel);
    }
    // If, say, photos is missing, the first check breaks out with id equal to R.id.photos and the
    // message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
