/*
 * Inflates or wraps the item_friends_follow layout and resolves five child views, from avatar_view
 * to tv_nick_name, into final fields. Both inflate overloads feed bind, and bind is the only
 * caller of the private constructor. Every field of a returned binding is therefore non-null and
 * fixed for its lifetime. getRoot returns the LinearLayout that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordeza.tata.common.view.PortraitView;

import app.config.R;

/** Binds item_friends_follow: one row of the follow, fan or friend list. */
public final class ItemFriendsFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PortraitView avatarView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNickName;

  private ItemFriendsFollowBinding(@NonNull LinearLayout rootView, @NonNull PortraitView avatarView, @NonNull ImageView ivVip, @NonNull TextView tvAge, @NonNull TextView tvFollow, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivVip = ivVip;
    this.tvAge = tvAge;
    this.tvFollow = tvFollow;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendsFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendsFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_friends_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendsFollowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so whichever lookup breaks out of the block leaves its
    // own id behind. The checks run avatar_view, iv_vip, tv_age, tv_follow, then tv_nick_name, and
    // the first absent view is the one reported.
    missingId: {
      id = R.id.avatar_view;
      PortraitView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      return new ItemFriendsFollowBinding((LinearLayout) rootView, avatarView, ivVip, tvAge, tvFollow, tvNickName);
    }
    // For example, a root lacking only tv_age breaks out on the third check, and the message names
    // tv_age.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
