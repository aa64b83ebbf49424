/*
 * Binds a tabbed page layout whose ConstraintLayout root holds header views, an indicator and a
 * ViewPager2, plus a nested TabBarBinding for the tab bar. inflate builds the view and passes the
 * root to bind. bind finds each child in a fixed order and either returns a full binding or throws
 * on the first missing id.
 */
package app.ui.binding2;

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
import androidx.viewpager2.widget.ViewPager2;

import app.AppResources;

import com.google.android.material.button.MaterialButton;

import common.TabBarBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView icon;

  /**
   * Holds a binding rather than a view, so the tab bar's own children are reached through it.
   */
  @NonNull
  public final TabBarBinding tabBar;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 pager;

  public TabPagerBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull MaterialButton actionButton, @NonNull ImageView icon, @NonNull TabBarBinding tabBar,
      @NonNull MagicIndicator indicator, @NonNull TextView title, @NonNull ViewPager2 pager) {
    this.root = root;
    this.divider = divider;
    this.actionButton = actionButton;
    this.icon = icon;
    this.tabBar = tabBar;
    this.indicator = indicator;
    this.title = title;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the page root comes back for bind, and the parent receives it below
    // only when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.tabPager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each lookup, so after a break it names the view just searched for. For
    // example, with divider, actionButton and icon present but tabBar absent, the message names
    // the tabBar id, and indicator, title and pager are never looked up.
    missingId: {
      id = AppResources.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = AppResources.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.id.tabBar;
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      // The tab bar is found as a plain View and then bound with its own bind. Any exception
      // thrown inside TabBarBinding.bind therefore propagates directly instead of producing this
      // method's missing-view message.
      TabBarBinding binding_tabBar = TabBarBinding.bind(tabBar);

      id = AppResources.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new TabPagerBinding((ConstraintLayout) rootView, divider, actionButton, icon,
          binding_tabBar, indicator, title, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
