/*
 * Inflates or binds activity_home and exposes the fragment container and the five tab TextViews.
 * bind looks them up in order and stops with a NullPointerException at the first id absent from
 * the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;

/**
 * Holds direct references to the views of the activity_home layout (HomeActivity): the tab content and the tab bar.
 */
public final class HomeActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView tabCommend;

  @NonNull
  public final TextView tabEntertainment;

  @NonNull
  public final TextView tabLife;

  @NonNull
  public final TextView tabMessage;

  @NonNull
  public final TextView tabMine;

  /**
   * The public constructor lets code assemble the binding from existing views, with no lookup or
   * checks.
   */
  public HomeActivityBinding(@NonNull LinearLayout root, @NonNull FrameLayout fragmentContainer, @NonNull TextView tabCommend, @NonNull TextView tabEntertainment, @NonNull TextView tabLife, @NonNull TextView tabMessage, @NonNull TextView tabMine) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.tabCommend = tabCommend;
    this.tabEntertainment = tabEntertainment;
    this.tabLife = tabLife;
    this.tabMessage = tabMessage;
    this.tabMine = tabMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but told not to attach, so parent's layout params are
    // generated; addView then attaches the view only on request.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // fragment_container is checked first, then tab_commend, tab_entertainment, tab_life,
      // tab_message and tab_mine. When several are missing, the earliest in this order is the one
      // reported.
      id = R.id.fragment_container;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself, and returns null when nothing matches.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_commend;
      // Each tab must be a TextView or a subclass of it; another view class under the id throws
      // ClassCastException here.
      TextView tabCommend = ViewBindings.findChildViewById(rootView, id);
      if (tabCommend == null) {
        break missingId;
      }

      id = R.id.tab_entertainment;
      TextView tabEntertainment = ViewBindings.findChildViewById(rootView, id);
      if (tabEntertainment == null) {
        break missingId;
      }

      id = R.id.tab_life;
      TextView tabLife = ViewBindings.findChildViewById(rootView, id);
      if (tabLife == null) {
        break missingId;
      }

      id = R.id.tab_message;
      TextView tabMessage = ViewBindings.findChildViewById(rootView, id);
      if (tabMessage == null) {
        break missingId;
      }

      id = R.id.tab_mine;
      TextView tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; the root must be a LinearLayout.
      return new HomeActivityBinding((LinearLayout) rootView, fragmentContainer, tabCommend, tabEntertainment, tabLife, tabMessage, tabMine);
    }
    // getResourceName renders the id as package:type/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
