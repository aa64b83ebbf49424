/*
 * Inflates or wraps the item_recent_conversation layout and holds its six required child views
 * next to the root. Both inflate overloads pass the fresh root to bind. bind fills every field or
 * throws, so no binding is ever returned with a view missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;

/**
 * Holds the views of one recent conversation row (RecentConversationAdapter).
 */
public final class RecentConversationItemBinding implements ViewBinding {
  /**
   * Public and final; getRoot returns this same reference, so callers may use either.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed as plain View; only View methods such as visibility changes apply without a cast.
   */
  @NonNull
  public final View viewOnline;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnread;

  private RecentConversationItemBinding(@NonNull RelativeLayout root, @NonNull ImageView ivAvatar, @NonNull View viewOnline, @NonNull TextView tvName, @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvUnread) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.viewOnline = viewOnline;
    this.tvName = tvName;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecentConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it. When attachToParent is
    // true, the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentConversationItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Reached only after iv_avatar was found. If view_online is absent, id holds
      // R.id.view_online and the exception names it.
      id = R.id.view_online;
      View viewOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewOnline == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException before any binding
      // exists.
      return new RecentConversationItemBinding((RelativeLayout) rootView, ivAvatar, viewOnline, tvName, tvContent, tvTime, tvUnread);
    }
    // Runs only after a break, with id naming the first absent view. Example: the message ends in
    // id/tv_time if the first four views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
