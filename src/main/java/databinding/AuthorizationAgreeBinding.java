/*
 * Binds the views of activity_authorization_agree: inflate builds the layout and bind resolves the
 * title bar, icon, content text and agree button into final fields. The first of these four found
 * absent aborts binding with a NullPointerException naming its id.
 */
package databinding;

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
import com.nordeza.tata.common.widget.BaseTitleBar;
import app.config.R;

/**
 * Holds direct references to the views of the activity_authorization_agree layout (AuthorizationAgreeActivity).
 */
public final class AuthorizationAgreeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView btnAgree;

  public AuthorizationAgreeBinding(@NonNull LinearLayout root, @NonNull BaseTitleBar titleBar, @NonNull ImageView ivIcon, @NonNull TextView tvContent, @NonNull TextView btnAgree) {
    this.root = root;
    this.titleBar = titleBar;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.btnAgree = btnAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AuthorizationAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are dropped until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false gives the root its layout params without attaching;
    // the addView below attaches at most once and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_authorization_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationAgreeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Checks run title_bar, iv_icon, tv_content, btn_agree; if iv_icon and btn_agree are both
      // absent, only iv_icon is named.
      id = R.id.title_bar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root other than LinearLayout throws
      // ClassCastException here.
      return new AuthorizationAgreeBinding((LinearLayout) rootView, titleBar, ivIcon, tvContent, btnAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
