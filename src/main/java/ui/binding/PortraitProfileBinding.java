/*
 * Provides typed references to the portrait_profile layout, a ConstraintLayout root holding a
 * PortraitView, two ImageViews, two nested ConstraintLayouts and ten TextViews. inflate creates
 * the view tree from the layout and hands its root to bind. bind fetches the fifteen children one
 * by one in a fixed order and builds the binding only after every lookup has succeeded. If any
 * child is missing it stops and throws with that child's id. The result holds only final
 * references, so the views it points at never change for a given binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordeza.tata.common.view.PortraitView;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PortraitProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PortraitView portrait;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView levelImage;

  /**
   * A nested ConstraintLayout found by id inside the root; it is a different object from root,
   * which is the bound view itself.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * Also a nested ConstraintLayout; both are the same type, so the ids alone decide which of the
   * two lands in which field.
   */
  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView postText;

  @NonNull
  public final TextView visitText;

  /**
   * Takes sixteen references and assigns them without any checks, so code that calls this directly
   * instead of bind must itself pass non-null views in this exact order.
   */
  public PortraitProfileBinding(@NonNull ConstraintLayout root, @NonNull PortraitView portrait,
      @NonNull ImageView badgeImage, @NonNull ImageView levelImage,
      @NonNull ConstraintLayout infoLayout, @NonNull ConstraintLayout actionLayout,
      @NonNull TextView nickText, @NonNull TextView genderText, @NonNull TextView ageText,
      @NonNull TextView cityText, @NonNull TextView signText, @NonNull TextView followText,
      @NonNull TextView fansText, @NonNull TextView likeText, @NonNull TextView postText,
      @NonNull TextView visitText) {
    this.root = root;
    this.portrait = portrait;
    this.badgeImage = badgeImage;
    this.levelImage = levelImage;
    this.infoLayout = infoLayout;
    this.actionLayout = actionLayout;
    this.nickText = nickText;
    this.genderText = genderText;
    this.ageText = ageText;
    this.cityText = cityText;
    this.signText = signText;
    this.followText = followText;
    this.fansText = fansText;
    this.likeText = likeText;
    this.postText = postText;
    this.visitText = visitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PortraitProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortraitProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root keeps layout params derived from parent, then
    // attaches by hand only when asked.
    View root = inflater.inflate(R.layout.portrait_profile, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortraitProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.portrait;
      // findChildViewById returns a generic type, so if the view under this id is not a
      // PortraitView the implicit cast at this assignment throws ClassCastException rather than
      // taking the missing-view path.
      PortraitView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.levelImage;
      ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // The ten TextView lookups from here on all share one type, so a layout id pointing at the
      // wrong TextView still binds without error; only absence is detected.
      id = R.id.nickText;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.genderText;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.ageText;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.cityText;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.signText;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.followText;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.fansText;
      TextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.likeText;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.postText;
      TextView postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.visitText;
      TextView visitText = ViewBindings.findChildViewById(rootView, id);
      if (visitText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the argument order must
      // match the constructor's sixteen parameters.
      return new PortraitProfileBinding((ConstraintLayout) rootView, portrait, badgeImage,
          levelImage, infoLayout, actionLayout, nickText, genderText, ageText, cityText, signText,
          followText, fansText, likeText, postText, visitText);
    }
    // Only the first missing id is reported; with ageText and postText both absent, the message
    // names ageText because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
