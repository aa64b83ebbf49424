/*
 * Binds the settings_items layout, whose ConstraintLayout root holds a LinearLayout, four
 * ItemViews, a SwitchButton, a BaseTitleBar and three TextViews. The inflate overloads build the
 * tree and hand the root to bind. bind fetches all ten children by id in declaration order and
 * returns a binding only when every one is found. If one is absent, bind throws with that id's
 * resource name instead. The instance then just carries final references, reached through the
 * fields or getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordeza.tata.common.widget.BaseTitleBar;
import com.nordeza.tata.common.widget.itemview.ItemView;
import com.kyleduo.switchbutton.SwitchButton;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsItemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A nested LinearLayout found by id, separate from root, which is the ConstraintLayout passed to
   * bind.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ItemView accountItem;

  @NonNull
  public final ItemView phoneItem;

  @NonNull
  public final ItemView passwordItem;

  @NonNull
  public final ItemView privacyItem;

  @NonNull
  public final SwitchButton pushSwitch;

  /**
   * Typed as BaseTitleBar here, while the edit-title bindings type their titleBar as EditTitleBar;
   * each bind searches only its own rootView, so layouts can reuse the titleBar id.
   */
  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView cacheText;

  @NonNull
  public final TextView logoutText;

  /**
   * Stores the eleven references without checking them; callers skipping bind must pass non-null
   * views in this order.
   */
  public SettingsItemsBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout contentLayout, @NonNull ItemView accountItem,
      @NonNull ItemView phoneItem, @NonNull ItemView passwordItem, @NonNull ItemView privacyItem,
      @NonNull SwitchButton pushSwitch, @NonNull BaseTitleBar titleBar,
      @NonNull TextView versionText, @NonNull TextView cacheText, @NonNull TextView logoutText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.accountItem = accountItem;
    this.phoneItem = phoneItem;
    this.passwordItem = passwordItem;
    this.privacyItem = privacyItem;
    this.pushSwitch = pushSwitch;
    this.titleBar = titleBar;
    this.versionText = versionText;
    this.cacheText = cacheText;
    this.logoutText = logoutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to apply to and are
    // dropped until the root is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false builds matching layout params while leaving attachment to the check
    // below, so bind receives the layout's root.
    View root = inflater.inflate(R.layout.settings_items, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.accountItem;
      // The four ItemView lookups share a type, so if two ids were exchanged in the layout the
      // fields would swap silently; only a missing id is caught.
      ItemView accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }

      id = R.id.phoneItem;
      ItemView phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = R.id.passwordItem;
      ItemView passwordItem = ViewBindings.findChildViewById(rootView, id);
      if (passwordItem == null) {
        break missingId;
      }

      id = R.id.privacyItem;
      ItemView privacyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.pushSwitch;
      // If the view under this id is not a SwitchButton, the implicit generic cast throws
      // ClassCastException here rather than reporting a missing view.
      SwitchButton pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.cacheText;
      TextView cacheText = ViewBindings.findChildViewById(rootView, id);
      if (cacheText == null) {
        break missingId;
      }

      id = R.id.logoutText;
      TextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the arguments must follow the constructor's
      // parameter order exactly.
      return new SettingsItemsBinding((ConstraintLayout) rootView, contentLayout, accountItem,
          phoneItem, passwordItem, privacyItem, pushSwitch, titleBar, versionText, cacheText,
          logoutText);
    }
    // With both phoneItem and cacheText missing, phoneItem is checked earlier, so the message
    // names phoneItem only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
