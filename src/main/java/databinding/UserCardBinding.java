/*
 * Gives typed access to the user_card tree: a ConstraintLayout root with a background View, title
 * and pendant images, and TextViews for name, heartbeat, real portrait, second info line,
 * introduction and recommendation. inflate builds the tree detached, adds it to the parent only
 * when asked, and passes it to bind. bind resolves nine child ids in a fixed order. A holder is
 * built only when every view is found; otherwise bind throws, naming the first missing id.
 */
package databinding;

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

/**
 * Binds the chat peer's card at the head of the chat: name, tags, introduction and decorations.
 */
public final class UserCardBinding implements ViewBinding {
  /**
   * rootView is public as well as returned by getRoot, so callers may read either.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View viewCardBg;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvHeartbeat;

  @NonNull
  public final TextView tvRealPortrait;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final ImageView ivPendant;

  /**
   * The constructor is public, so a holder can be built from views found elsewhere, without the
   * checks bind makes. Every argument is expected to be non-null.
   */
  public UserCardBinding(@NonNull ConstraintLayout rootView, @NonNull View viewCardBg, @NonNull ImageView ivTitle, @NonNull TextView tvName, @NonNull TextView tvHeartbeat, @NonNull TextView tvRealPortrait, @NonNull TextView tvInfo2, @NonNull TextView tvIntroduce, @NonNull TextView tvRecommend, @NonNull ImageView ivPendant) {
    this.rootView = rootView;
    this.viewCardBg = viewCardBg;
    this.ivTitle = ivTitle;
    this.tvName = tvName;
    this.tvHeartbeat = tvHeartbeat;
    this.tvRealPortrait = tvRealPortrait;
    this.tvInfo2 = tvInfo2;
    this.tvIntroduce = tvIntroduce;
    this.tvRecommend = tvRecommend;
    this.ivPendant = ivPendant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // R here is app.R, not the app.config.R the other bindings use, so user_card and its ids
    // resolve from that class.
    View root = inflater.inflate(R.layout.user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_card_bg;
      // viewCardBg is looked up as a plain View, so any view type with this id is accepted.
      View viewCardBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCardBg == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_heartbeat;
      TextView tvHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartbeat == null) {
        break missingId;
      }

      id = R.id.tv_real_portrait;
      TextView tvRealPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPortrait == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.iv_pendant;
      ImageView ivPendant = ViewBindings.findChildViewById(rootView, id);
      if (ivPendant == null) {
        break missingId;
      }

      // All nine lookups succeeded here. The root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new UserCardBinding((ConstraintLayout) rootView, viewCardBg, ivTitle, tvName, tvHeartbeat, tvRealPortrait, tvInfo2, tvIntroduce, tvRecommend, ivPendant);
    }
    // id names the lookup that failed, such as tv_introduce if the introduction text is absent,
    // because the lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
