/*
 * Binds the tabs_pager layout: two MagicIndicator tab strips, four text views and a ViewPager2,
 * all under a ConstraintLayout root. inflate creates the root and calls bind. bind resolves every
 * child by id in one fixed order and throws NullPointerException naming the first id it cannot
 * find. The binding only stores the views; it connects no indicator to the pager.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.config.R;

public final class TabsPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicatorFirst;

  @NonNull
  public final MagicIndicator indicatorSecond;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * The pager field is declared before the texts but passed last. bind's argument list follows
   * this constructor order.
   */
  public TabsPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator indicatorFirst, @NonNull MagicIndicator indicatorSecond,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicatorFirst = indicatorFirst;
    this.indicatorSecond = indicatorSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only provides layout params. The following addView requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tabs_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks stop at the first failure. For example, with both tabs_indicator_second and
      // tabs_pager missing, the message names tabs_indicator_second.
      id = R.id.tabs_indicator_first;
      MagicIndicator indicatorFirst = ViewBindings.findChildViewById(rootView, id);
      if (indicatorFirst == null) {
        break missingId;
      }

      id = R.id.tabs_indicator_second;
      MagicIndicator indicatorSecond = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSecond == null) {
        break missingId;
      }

      id = R.id.tabs_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tabs_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.tabs_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.tabs_text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.tabs_pager;
      // A view with this id that is not a ViewPager2 throws ClassCastException at this assignment
      // rather than failing the null check.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed.
      return new TabsPagerBinding((ConstraintLayout) rootView, indicatorFirst, indicatorSecond,
          textFirst, textSecond, textThird, textFourth, pager);
    }
    // Runs only after a break, turning the stored id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
