/*
 * Binds the feed_item_lottie layout into final typed fields. Compared with FeedItemBinding, this
 * layout adds an animation view and a fifth image and has no content frame. The inflate overloads
 * create the root and pass it to bind. bind looks up each required child in a fixed order, wraps
 * the player include in a nested PlayerViewBinding, and builds the binding only when every view is
 * present. If a view is missing, binding ends with a NullPointerException that names the first
 * missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.nordeza.tata.common.view.PhotoRV;
import com.nordeza.tata.common.view.PortraitView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedItemLottieBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final PortraitView portrait;

  /**
   * Holds the view with id feed_image_second. The image fields do not follow id order: image2
   * holds feed_image_sixth, and image3 to image5 hold feed_image_third to feed_image_fifth.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final PlayerViewBinding playerBinding;

  /**
   * Found by id lottie_view; FeedItemBinding has no such field.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView extraImage;

  @NonNull
  public final PhotoRV photoList;

  /**
   * Holds the view with id expandable_text. text2 through text8 then hold feed_text_first through
   * feed_text_seventh, so each is one position behind its name.
   */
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
  public final TextView text8;

  @NonNull
  public final ImageView lastImage;

  /**
   * Stores the views as given without checking them; only bind guarantees that each one was found.
   */
  public FeedItemLottieBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull PortraitView portrait, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView image5,
      @NonNull LinearLayout infoLayout, @NonNull PlayerViewBinding playerBinding,
      @NonNull LottieAnimationView lottieView, @NonNull ImageView extraImage,
      @NonNull PhotoRV photoList,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView text7, @NonNull TextView text8, @NonNull ImageView lastImage) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.portrait = portrait;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.infoLayout = infoLayout;
    this.playerBinding = playerBinding;
    this.lottieView = lottieView;
    this.extraImage = extraImage;
    this.photoList = photoList;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.lastImage = lastImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no parent layout params.
   */
  @NonNull
  public static FeedItemLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; a non-null parent only supplies layout params,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.feed_item_lottie, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first sets id, so when it returns null the break leaves id naming that view for
   * the exception below. Lookups stop at the first missing view.
   */
  @NonNull
  public static FeedItemLottieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.portrait;
      PortraitView portrait = (PortraitView) ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.feed_image_second;
      ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      // feed_image_first is never looked up in this layout; this slot takes feed_image_sixth
      // instead.
      id = R.id.feed_image_sixth;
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

      id = R.id.feed_image_fifth;
      ImageView image5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.player_include;
      // The included player view is bound by PlayerViewBinding.bind, which throws with its own
      // child's id if one is missing, before lottie_view and the later views are checked.
      View player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }
      PlayerViewBinding playerBinding = PlayerViewBinding.bind(player);

      id = R.id.lottie_view;
      LottieAnimationView lottieView =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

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
      // Cast only to TextView, so any TextView or subclass placed under this id passes.
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.feed_text_first;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.feed_text_second;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.feed_text_third;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.feed_text_fourth;
      TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.feed_text_fifth;
      TextView text6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.feed_text_sixth;
      TextView text7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.feed_text_seventh;
      TextView text8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.last_image;
      ImageView lastImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lastImage == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root must be a ConstraintLayout for the cast
      // to pass.
      return new FeedItemLottieBinding((ConstraintLayout) rootView, barrier, portrait, image1,
          image2, image3, image4, image5, infoLayout, playerBinding, lottieView, extraImage,
          photoList, text1, text2, text3, text4, text5, text6, text7, text8, lastImage);
    }
    // Converts the id of the failed lookup back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
