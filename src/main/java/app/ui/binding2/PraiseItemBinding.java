/*
 * Holds the eleven views of the praise_item layout, taken from app.config.R, under a
 * ConstraintLayout root: five texts, three images, a PortraitView and a RecommendView. The
 * constructor is private, so instances come only from the three-argument inflate or from bind, and
 * the root is reached through getRoot. bind resolves the ten children in a fixed order and throws
 * on the first id it cannot find, so an instance never holds a null view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.nordeza.tata.common.view.PortraitView;
import com.nordeza.tata.common.view.RecommendView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds praise_item: one praise of the user's moments (who, when, the moment's text and first picture). */
public final class PraiseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PortraitView portrait;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView age;

  @NonNull
  public final RecommendView recommend;

  @NonNull
  public final TextView tvHeartBeatTag;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivVideo;

  private PraiseItemBinding(@NonNull ConstraintLayout rootView, @NonNull PortraitView portrait, @NonNull TextView tvName, @NonNull ImageView ivVip, @NonNull TextView age, @NonNull RecommendView recommend, @NonNull TextView tvHeartBeatTag, @NonNull TextView time, @NonNull TextView content, @NonNull ImageView ivPic, @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.portrait = portrait;
    this.tvName = tvName;
    this.ivVip = ivVip;
    this.age = age;
    this.recommend = recommend;
    this.tvHeartBeatTag = tvHeartBeatTag;
    this.time = time;
    this.content = content;
    this.ivPic = ivPic;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PraiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the ConstraintLayout root during inflation. addView is a
    // separate step, and with attachToParent true parent must be non-null.
    View root = inflater.inflate(R.layout.praise_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PraiseItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order. A missing iv_video, the last one, means nine views were
    // already found, and they are dropped when the exception is thrown.
    missingId: {
      id = R.id.portrait;
      PortraitView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.recommend;
      // recommend must be a RecommendView and portrait a PortraitView under their ids. A view of
      // another class there fails the cast instead of reaching the missing-view branch.
      RecommendView recommend = ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.tv_heart_beat_tag;
      TextView tvHeartBeatTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartBeatTag == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, matching the type getRoot returns.
      return new PraiseItemBinding((ConstraintLayout) rootView, portrait, tvName, ivVip, age, recommend, tvHeartBeatTag, time, content, ivPic, ivVideo);
    }
    // getResourceName gives the id in package:type/name form, which concat appends to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
