/*
 * Gives code direct references to the five required views of the player_page layout: three images,
 * a control image and an ExoPlayer StyledPlayerView, all beneath a FrameLayout root. inflate
 * produces the tree and always finishes in bind, which resolves the views in a fixed order and
 * throws naming the first id that is absent. The root stays private behind getRoot. The child
 * views are public final fields, set once in the private constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.config.R;

/** Binds player_page: one video page (the player, its first frame, its cover until the first frame, the paused overlay, a play control). */
public final class PlayerPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final ImageView ivVideoFirst;

  @NonNull
  public final StyledPlayerView playerView;

  private PlayerPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage, @NonNull ImageView coverImage, @NonNull ImageView ivControl, @NonNull ImageView ivVideoFirst, @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.coverImage = coverImage;
    this.ivControl = ivControl;
    this.ivVideoFirst = ivVideoFirst;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the page root gets no layout params from a container and must be attached
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the page root for bind; the optional addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.player_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPageBinding bind(@NonNull View rootView) {
    int id;
    // Searched in the order background_image, cover_image, iv_control, iv_video_first,
    // player_view. id always holds the one being searched, so after a break it names the missing
    // view and later ones are skipped.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_control;
      ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.iv_video_first;
      ImageView ivVideoFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFirst == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new PlayerPageBinding((FrameLayout) rootView, backgroundImage, coverImage, ivControl, ivVideoFirst, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
