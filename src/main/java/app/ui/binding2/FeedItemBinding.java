/*
 * Holds typed references to the views of the feed_item layout, so callers reach them as fields
 * instead of looking up ids again. Callers either use an inflate overload, which inflates the
 * layout and hands the new root to bind, or call bind on a root they already have. bind looks up
 * each required child in a fixed order and builds the binding only when all of them are found. The
 * player area is wrapped in a nested PlayerViewBinding. Every field is final and is set once by
 * the constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.nordeza.tata.common.view.PhotoRV;
import com.nordeza.tata.common.view.PortraitView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedItemBinding implements ViewBinding {

  /**
   * Root returned by getRoot; bind casts the view it is given to ConstraintLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final PortraitView portrait;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Nested binding over the view with id player_include; that layout's images, title and player
   * are reached through it.
   */
  @NonNull
  public final PlayerViewBinding playerBinding;

  @NonNull
  public final ImageView extraImage;

  @NonNull
  public final PhotoRV photoList;

  /**
   * Typed as ExpandableTextView here, while FeedItemLottieBinding binds the same id as a plain
   * TextView.
   */
  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final ImageView lastImage;

  /**
   * Stores the views as given without checking them; only bind guarantees that each one was found,
   * so direct callers must supply non-null views themselves.
   */
  public FeedItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull PortraitView portrait, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull LinearLayout infoLayout,
      @NonNull FrameLayout contentFrame, @NonNull PlayerViewBinding playerBinding,
      @NonNull ImageView extraImage, @NonNull PhotoRV photoList,
      @NonNull ExpandableTextView expandableText,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView text7, @NonNull ImageView lastImage) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.portrait = portrait;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.infoLayout = infoLayout;
    this.contentFrame = contentFrame;
    this.playerBinding = playerBinding;
    this.extraImage = extraImage;
    this.photoList = photoList;
    this.expandableText = expandableText;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.lastImage = lastImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies layout params; attaching, if requested, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.feed_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id in id before searching, so a failed lookup breaks out of the labeled
   * block with id still naming the missing view. For example, if feed_image_third is absent, the
   * block exits at that step, the exception names that id, and the views after it are never looked
   * up.
   */
  @NonNull
  public static FeedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.portrait;
      PortraitView portrait = (PortraitView) ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.feed_image_first;
      ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.feed_image_second;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.feed_image_third;
      ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.feed_image_fourth;
      ImageView image4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.player_include;
      // The include is fetched as a plain View and passed to PlayerViewBinding.bind, which checks
      // its own children. If one of them is missing, that call throws with the child's id before
      // any later view here is looked up.
      View player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }
      PlayerViewBinding playerBinding = PlayerViewBinding.bind(player);

      id = R.id.extra_image;
      ImageView extraImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = R.id.photo_list;
      PhotoRV photoList = (PhotoRV) ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      ExpandableTextView expandableText =
          (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.feed_text_first;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.feed_text_second;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.feed_text_third;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.feed_text_fourth;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.feed_text_fifth;
      TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.feed_text_sixth;
      TextView text6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.feed_text_seventh;
      TextView text7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.last_image;
      ImageView lastImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lastImage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameter order.
      return new FeedItemBinding((ConstraintLayout) rootView, barrier, portrait, image1, image2,
          image3, image4, infoLayout, contentFrame, playerBinding, extraImage, photoList,
          expandableText, text1, text2, text3, text4, text5, text6, text7, lastImage);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
