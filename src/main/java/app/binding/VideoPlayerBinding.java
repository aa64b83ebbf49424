/*
 * Binds the video_player layout: inflate creates the tree and bind looks up seven children beneath
 * the ConstraintLayout root. These are two ImageViews, three TextViews, an ExoPlayer
 * StyledPlayerView and a plain overlay View. The first absent child ends binding with an exception
 * naming it, so a returned holder has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView infoView;

  /**
   * The player view is only located here; no player is created or attached to it.
   */
  @NonNull
  public final StyledPlayerView playerView;

  /**
   * Typed as plain View, so the overlay element may be any view class.
   */
  @NonNull
  public final View overlay;

  public VideoPlayerBinding(@NonNull ConstraintLayout root, @NonNull ImageView thumbnail,
      @NonNull ImageView badge, @NonNull TextView titleView, @NonNull TextView durationView,
      @NonNull TextView infoView, @NonNull StyledPlayerView playerView, @NonNull View overlay) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.badge = badge;
    this.titleView = titleView;
    this.durationView = durationView;
    this.infoView = infoView;
    this.playerView = playerView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the branch below instead of by the inflater, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The title is read from video_title, not from an id matching the field name.
      id = R.id.video_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.duration_view;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.info_view;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.player_view;
      // A view under player_view of a class other than StyledPlayerView throws ClassCastException
      // at this assignment.
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass, so a wrong root class shows up only
      // when every child exists.
      return new VideoPlayerBinding((ConstraintLayout) rootView, thumbnail, badge, titleView,
          durationView, infoView, playerView, overlay);
    }
    // With thumbnail present but badge absent, id holds badge here and the message ends with
    // package:id/badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
