/*
 * Holds the thirteen views of the feed_love layout, taken from app.config.R, so a feed row can
 * show two avatars and names, a title, expandable text, a single picture and a picture list, the
 * love view and the more link. Only the three-argument inflate exists here, so callers always say
 * whether to attach. It builds the root and hands it to bind, which resolves each id in a fixed
 * order and throws on the first that is absent. Every instance therefore has all views, including
 * both ivSingleView and rvPhoto.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.nordeza.tata.common.view.PhotoRV;
import com.nordeza.tata.common.view.PortraitView;
import com.nordeza.tata.feed.view.FeedLoveView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds feed_love: a love story row of the feed (the couple, title, text, pictures, blessing) and its "more" link. */
public final class FeedLoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailArea;

  @NonNull
  public final PortraitView loveUserAvatar;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final PortraitView loveTargetAvatar;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout clickArea;

  @NonNull
  public final ExpandableTextView contentView;

  @NonNull
  public final ImageView ivSingleView;

  @NonNull
  public final PhotoRV rvPhoto;

  @NonNull
  public final FeedLoveView loveView;

  /**
   * layoutMoreLove is typed TextView, so the view under layout_more_love must be a TextView.
   */
  @NonNull
  public final TextView layoutMoreLove;

  private FeedLoveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout detailArea, @NonNull PortraitView loveUserAvatar, @NonNull TextView tvName1, @NonNull PortraitView loveTargetAvatar, @NonNull TextView tvName2, @NonNull TextView tvTitle, @NonNull FrameLayout clickArea, @NonNull ExpandableTextView contentView, @NonNull ImageView ivSingleView, @NonNull PhotoRV rvPhoto, @NonNull FeedLoveView loveView, @NonNull TextView layoutMoreLove) {
    this.rootView = rootView;
    this.detailArea = detailArea;
    this.loveUserAvatar = loveUserAvatar;
    this.tvName1 = tvName1;
    this.loveTargetAvatar = loveTargetAvatar;
    this.tvName2 = tvName2;
    this.tvTitle = tvTitle;
    this.clickArea = clickArea;
    this.contentView = contentView;
    this.ivSingleView = ivSingleView;
    this.rvPhoto = rvPhoto;
    this.loveView = loveView;
    this.layoutMoreLove = layoutMoreLove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // feed_love comes from app.config.R. parent is used for layout params only, and attaching is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_love, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedLoveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is typed to its field's class, so PortraitView, ExpandableTextView, PhotoRV and
    // FeedLoveView must appear under their ids with those classes, or the cast fails. An absent id
    // instead breaks out with id still set to it.
    missingId: {
      id = R.id.detail_area;
      LinearLayout detailArea = ViewBindings.findChildViewById(rootView, id);
      if (detailArea == null) {
        break missingId;
      }

      id = R.id.love_user_avatar;
      PortraitView loveUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loveUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.love_target_avatar;
      PortraitView loveTargetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loveTargetAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.click_area;
      FrameLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.content_view;
      ExpandableTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The single picture and the picture list are both required, so the layout must contain both
      // views.
      id = R.id.iv_single_view;
      ImageView ivSingleView = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleView == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      PhotoRV rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.love_view;
      FeedLoveView loveView = ViewBindings.findChildViewById(rootView, id);
      if (loveView == null) {
        break missingId;
      }

      id = R.id.layout_more_love;
      TextView layoutMoreLove = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreLove == null) {
        break missingId;
      }

      // This line is reached only after all twelve children were found. The root must be a
      // LinearLayout for the cast.
      return new FeedLoveBinding((LinearLayout) rootView, detailArea, loveUserAvatar, tvName1, loveTargetAvatar, tvName2, tvTitle, clickArea, contentView, ivSingleView, rvPhoto, loveView, layoutMoreLove);
    }
    // For example, a layout without rv_photo passes the first nine lookups, and the message then
    // names rv_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
