/*
 * Gives typed access to seven views of feed_hot_res: a TextView bound as pager_view, a close
 * button, a title, a frame holding expandable content text, a review text and a FeedHotView. Only
 * bind is offered, so the layout must be inflated elsewhere and its root passed in. bind resolves
 * all seven children by id in a fixed order. It either returns a complete instance or throws a
 * NullPointerException naming the first absent view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.nordeza.tata.feed.view.FeedHotView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds feed_hot_res, the text over a hot topic's picture viewer (FeedHotImagePopup). */
public final class FeedHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pagerView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout layoutTextContext;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final FeedHotView feedHotView;

  private FeedHotBinding(@NonNull ConstraintLayout rootView, @NonNull TextView pagerView, @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull FrameLayout layoutTextContext, @NonNull ExpandableTextView tvContent, @NonNull TextView reviewText, @NonNull FeedHotView feedHotView) {
    this.rootView = rootView;
    this.pagerView = pagerView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.layoutTextContext = layoutTextContext;
    this.tvContent = tvContent;
    this.reviewText = reviewText;
    this.feedHotView = feedHotView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked order is pager_view, close_button, title_text, layout_text_context, tv_content,
      // review_text, feed_hot_view; with tv_content and review_text both absent, the message names
      // tv_content.
      id = R.id.pager_view;
      TextView pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.layout_text_context;
      FrameLayout layoutTextContext = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextContext == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.review_text;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.feed_hot_view;
      FeedHotView feedHotView = ViewBindings.findChildViewById(rootView, id);
      if (feedHotView == null) {
        break missingId;
      }

      return new FeedHotBinding((ConstraintLayout) rootView, pagerView, closeButton, titleText, layoutTextContext, tvContent, reviewText, feedHotView);
    }
    // getResourceName gives the package-qualified name, so the message is the fixed prefix
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
