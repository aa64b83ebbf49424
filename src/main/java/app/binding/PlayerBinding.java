/*
 * Inflates or wraps the player layout and holds its cover image and StyledPlayerView as non-null
 * fields. Both inflate overloads hand the new root to bind. bind resolves the two ids in order and
 * either returns a complete binding or throws, naming the first id it could not find.
 */
package app.binding;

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

/** Binds player: a video with its cover above it. */
public final class PlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivVideoFirst;

  @NonNull
  public final StyledPlayerView player;

  private PlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivVideoFirst, @NonNull StyledPlayerView player) {
    this.rootView = rootView;
    this.ivVideoFirst = ivVideoFirst;
    this.player = player;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    int id;
    // If iv_video_first is missing, the player lookup is never tried. id still holds
    // iv_video_first, so the exception names it, for example a message ending in
    // id/iv_video_first.
    missingId: {
      id = R.id.iv_video_first;
      ImageView ivVideoFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFirst == null) {
        break missingId;
      }

      id = R.id.player;
      StyledPlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException here.
      return new PlayerBinding((FrameLayout) rootView, ivVideoFirst, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
