/*
 * Binds the activity_authorization_result screen: inflate builds the layout and bind resolves its
 * seven child views into final fields, so callers reach them without findViewById. The first
 * absent child aborts binding with a NullPointerException naming that id, so a partly bound object
 * is never returned.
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
 * Holds direct references to the views of the activity_authorization_result layout (AuthorizationResultActivity).
 */
public final class ActivityAuthorizationResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final TextView tvAuditState;

  @NonNull
  public final TextView tvPrivilegeHint;

  @NonNull
  public final TextView btnAction;

  public ActivityAuthorizationResultBinding(@NonNull LinearLayout root, @NonNull BaseTitleBar titleBar, @NonNull ImageView ivAvatar, @NonNull LinearLayout layoutStatus, @NonNull LinearLayout layoutTip, @NonNull TextView tvAuditState, @NonNull TextView tvPrivilegeHint, @NonNull TextView btnAction) {
    this.root = root;
    this.titleBar = titleBar;
    this.ivAvatar = ivAvatar;
    this.layoutStatus = layoutStatus;
    this.layoutTip = layoutTip;
    this.tvAuditState = tvAuditState;
    this.tvPrivilegeHint = tvPrivilegeHint;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAuthorizationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root's layout_ attributes until some parent
    // later supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false builds layout params from it without attaching, so the
    // addView below attaches at most once; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_authorization_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizationResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Lookups run in field order: if both title_bar and btn_action are absent, the message names
      // only title_bar.
      id = R.id.title_bar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.tv_audit_state;
      TextView tvAuditState = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditState == null) {
        break missingId;
      }

      id = R.id.tv_privilege_hint;
      TextView tvPrivilegeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeHint == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root itself is cast rather than
      // searched.
      return new ActivityAuthorizationResultBinding((LinearLayout) rootView, titleBar, ivAvatar, layoutStatus, layoutTip, tvAuditState, tvPrivilegeHint, btnAction);
    }
    // getResourceName turns the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
