/*
 * Gives typed access to the views of fragment_entertainment, including a nested binding for its
 * no-network layout. inflate builds the layout and hands the root to bind. bind looks up eight
 * children by id in a fixed order and wraps the no_network_layout view with
 * LayoutNoNetworkBinding.bind. It then passes everything to the private constructor. The first
 * absent child ends bind with a NullPointerException naming it, so a caller gets either a complete
 * binding or none.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds fragment_entertainment: the tab bar and pager of the entertainment lists, the fast-match and rich-list entries, the top tip and the network error layout. */
public final class FragmentEntertainmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutTopTip;

  @NonNull
  public final TextView matchTv;

  @NonNull
  public final LayoutNoNetworkBinding noNetworkLayout;

  @NonNull
  public final MagicIndicator tabEntertainmentFragment;

  @NonNull
  public final TextView tvRichList;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final TextView tvTopTipAction;

  @NonNull
  public final ViewPager2 vpType;

  private FragmentEntertainmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutTopTip, @NonNull TextView matchTv, @NonNull LayoutNoNetworkBinding noNetworkLayout, @NonNull MagicIndicator tabEntertainmentFragment, @NonNull TextView tvRichList, @NonNull TextView tvTopTip, @NonNull TextView tvTopTipAction, @NonNull ViewPager2 vpType) {
    this.rootView = rootView;
    this.layoutTopTip = layoutTopTip;
    this.matchTv = matchTv;
    this.noNetworkLayout = noNetworkLayout;
    this.tabEntertainmentFragment = tabEntertainmentFragment;
    this.tvRichList = tvRichList;
    this.tvTopTip = tvTopTip;
    this.tvTopTipAction = tvTopTipAction;
    this.vpType = vpType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntertainmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntertainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, the parent is required for the addView below.
    View root = inflater.inflate(R.layout.fragment_entertainment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntertainmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks each lookup; a null result breaks out with id naming the absent view for the
      // message after the block.
      id = R.id.layout_top_tip;
      LinearLayout layoutTopTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopTip == null) {
        break missingId;
      }

      id = R.id.match_tv;
      TextView matchTv = ViewBindings.findChildViewById(rootView, id);
      if (matchTv == null) {
        break missingId;
      }

      id = R.id.no_network_layout;
      // Only the presence of the included root is checked here; it is typed as View because it is
      // handed to LayoutNoNetworkBinding.bind rather than stored.
      View noNetworkLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayoutView == null) {
        break missingId;
      }
      // Runs before the remaining lookups and nothing here catches what it throws, so an exception
      // from the nested bind propagates instead of this method's own message, even if later views
      // are also absent.
      LayoutNoNetworkBinding noNetworkLayout = LayoutNoNetworkBinding.bind(noNetworkLayoutView);

      id = R.id.tab_entertainment_fragment;
      MagicIndicator tabEntertainmentFragment = ViewBindings.findChildViewById(rootView, id);
      if (tabEntertainmentFragment == null) {
        break missingId;
      }

      id = R.id.tv_rich_list;
      TextView tvRichList = ViewBindings.findChildViewById(rootView, id);
      if (tvRichList == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.tv_top_tip_action;
      TextView tvTopTipAction = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTipAction == null) {
        break missingId;
      }

      // vp_type is the last lookup; if only it is absent, every earlier view, the nested binding
      // included, has already been resolved before the throw.
      id = R.id.vp_type;
      ViewPager2 vpType = ViewBindings.findChildViewById(rootView, id);
      if (vpType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentEntertainmentBinding((ConstraintLayout) rootView, layoutTopTip, matchTv, noNetworkLayout, tabEntertainmentFragment, tvRichList, tvTopTip, tvTopTipAction, vpType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
