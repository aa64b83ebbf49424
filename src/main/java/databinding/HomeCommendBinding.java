/*
 * Gives typed access to sixteen required views of home_commend under a CoordinatorLayout root.
 * inflate builds the layout and passes its root to bind, which looks each view up by id in
 * alphabetical order of id. bind then hands the views to the private constructor. The first absent
 * view ends bind with a NullPointerException naming it. Each bind call creates a new instance tied
 * to one view tree, whose fields never change afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds home_commend: the recommend tab's app bar (menu grid, banner, tabs, filter and sign-in buttons), the pager of its lists, the diamond task panel and the edit tips. */
public final class HomeCommendBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ImageView diamondIcon;

  @NonNull
  public final LinearLayout diamondLayout;

  @NonNull
  public final ImageView editTipsClose;

  /**
   * The edit-tips container; its title, text and close button are also bound individually rather
   * than reached through it.
   */
  @NonNull
  public final LinearLayout editTipsLayout;

  @NonNull
  public final TextView editTipsText;

  @NonNull
  public final TextView editTipsTitle;

  @NonNull
  public final ImageView filterButton;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView signButton;

  @NonNull
  public final TextView taskDiamondText;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private HomeCommendBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView banner, @NonNull ImageView diamondIcon, @NonNull LinearLayout diamondLayout, @NonNull ImageView editTipsClose, @NonNull LinearLayout editTipsLayout, @NonNull TextView editTipsText, @NonNull TextView editTipsTitle, @NonNull ImageView filterButton, @NonNull MagicIndicator magicIndicator, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull ImageView signButton, @NonNull TextView taskDiamondText, @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.diamondIcon = diamondIcon;
    this.diamondLayout = diamondLayout;
    this.editTipsClose = editTipsClose;
    this.editTipsLayout = editTipsLayout;
    this.editTipsText = editTipsText;
    this.editTipsTitle = editTipsTitle;
    this.filterButton = filterButton;
    this.magicIndicator = magicIndicator;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.signButton = signButton;
    this.taskDiamondText = taskDiamondText;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the CoordinatorLayout root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, with the layout params the inflater derived
    // from the parent; passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.home_commend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCommendBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that came back null.
    int id;
    missingId: {
      // Lookups follow id order from app_bar to view_pager; if both sign_button and filter_button
      // are absent, filter_button is looked up first and is the one reported.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.diamond_icon;
      ImageView diamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (diamondIcon == null) {
        break missingId;
      }

      id = R.id.diamond_layout;
      LinearLayout diamondLayout = ViewBindings.findChildViewById(rootView, id);
      if (diamondLayout == null) {
        break missingId;
      }

      id = R.id.edit_tips_close;
      ImageView editTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (editTipsClose == null) {
        break missingId;
      }

      id = R.id.edit_tips_layout;
      LinearLayout editTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTipsLayout == null) {
        break missingId;
      }

      id = R.id.edit_tips_text;
      TextView editTipsText = ViewBindings.findChildViewById(rootView, id);
      if (editTipsText == null) {
        break missingId;
      }

      id = R.id.edit_tips_title;
      TextView editTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTipsTitle == null) {
        break missingId;
      }

      id = R.id.filter_button;
      ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // recycler_view is looked up after progress_bar, so an absent progress bar is reported even
      // when this list is also absent.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sign_button;
      ImageView signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.task_diamond_text;
      TextView taskDiamondText = ViewBindings.findChildViewById(rootView, id);
      if (taskDiamondText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The seventeen arguments follow the constructor's order; the cast requires the layout root
      // to be a CoordinatorLayout.
      return new HomeCommendBinding((CoordinatorLayout) rootView, appBar, banner, diamondIcon, diamondLayout, editTipsClose, editTipsLayout, editTipsText, editTipsTitle, filterButton, magicIndicator, progressBar, recyclerView, signButton, taskDiamondText, toolbarLayout, viewPager);
    }
    // Resolves the numeric id to its resource name for a readable message, giving one ending in
    // id/banner when banner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
