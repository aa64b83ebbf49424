/*
 * Gathers the views of the post_detail layout into one object with typed fields, including a
 * nested PlayerViewBinding for the player subtree. Both inflate overloads create the tree from
 * that layout and give its root to bind, which looks up nineteen children by ID in a fixed order
 * and constructs the binding around the root cast to TouchConstraintLayout. The one-argument
 * inflate uses no parent and no attaching. A missing child causes bind to throw, so callers never
 * receive a partly filled binding.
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

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.nordeza.tata.common.view.PhotoRV;
import com.nordeza.tata.common.view.PortraitView;
import com.nordeza.tata.common.view.TouchConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostDetailBinding implements ViewBinding {
  @NonNull
  public final TouchConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final PortraitView portraitView;

  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Unlike the other fields this holds a binding, not a view; the player's own children are
   * reached through it.
   */
  @NonNull
  public final PlayerViewBinding player;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final PhotoRV photoList;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final ImageView sixthImage;

  /**
   * Parameter order differs from field declaration order, and bind calls this constructor
   * positionally. Because many parameters share the ImageView or TextView type, a reordering that
   * is not mirrored in that call still compiles but silently assigns views to the wrong fields.
   */
  public PostDetailBinding(@NonNull TouchConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull PortraitView portraitView, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout frameLayout, @NonNull PlayerViewBinding player, @NonNull ImageView fifthImage,
      @NonNull PhotoRV photoList, @NonNull ExpandableTextView expandableText, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull ImageView sixthImage) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.portraitView = portraitView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
    this.player = player;
    this.fifthImage = fifthImage;
    this.photoList = photoList;
    this.expandableText = expandableText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.sixthImage = sixthImage;
  }

  @Override
  @NonNull
  public TouchConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation; the optional attach is done by hand afterwards. A non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.post_detail, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. The checks run in the order listed, which means when several views are absent only
    // the first one in that order, starting with barrier, is reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.portrait_view;
      PortraitView portraitView = ViewBindings.findChildViewById(rootView, id);
      if (portraitView == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.player;
      // Found as a plain View, because its fields come from PlayerViewBinding rather than from a
      // single widget type.
      View player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }
      // Binding the player happens right after its view is found, before the remaining lookups, so
      // anything PlayerViewBinding.bind throws surfaces ahead of a later missing view in this
      // method.
      PlayerViewBinding playerBinding = PlayerViewBinding.bind(player);

      id = R.id.fifth_image;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.photo_list;
      PhotoRV photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.sixth_image;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      // The root cast assumes post_detail's root is a TouchConstraintLayout; any other root type
      // produces a ClassCastException rather than the missing-view error.
      return new PostDetailBinding((TouchConstraintLayout) rootView, barrier, portraitView, firstImage,
          secondImage, thirdImage, fourthImage, linearLayout, frameLayout, playerBinding, fifthImage,
          photoList, expandableText, firstText, secondText, thirdText, fourthText, fifthText, sixthText,
          sixthImage);
    }
    // For example, if frame_layout is absent while the earlier views exist, the block exits with
    // id equal to R.id.frame_layout, and the message names that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
