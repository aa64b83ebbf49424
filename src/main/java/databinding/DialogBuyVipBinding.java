/*
 * Gives typed access to the dialog_buy_vip layout: a RadioGroup of goods and two TextView buttons.
 * inflate builds the layout and passes the root to bind. bind resolves each child by id and builds
 * the instance through the private constructor. If a child is absent, bind throws a
 * NullPointerException with that id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds dialog_buy_vip: the VIP goods to choose from and the two ways to pay for them. */
public final class DialogBuyVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyDiamond;

  @NonNull
  public final TextView buyGold;

  @NonNull
  public final RadioGroup goodsGroup;

  private DialogBuyVipBinding(@NonNull LinearLayout rootView, @NonNull TextView buyDiamond, @NonNull TextView buyGold, @NonNull RadioGroup goodsGroup) {
    this.rootView = rootView;
    this.buyDiamond = buyDiamond;
    this.buyGold = buyGold;
    this.goodsGroup = goodsGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by addView after inflation; passing true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.dialog_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go buy_diamond, buy_gold, goods_group; the first null breaks out with id left on
      // that view for the message.
      id = R.id.buy_diamond;
      TextView buyDiamond = ViewBindings.findChildViewById(rootView, id);
      if (buyDiamond == null) {
        break missingId;
      }

      id = R.id.buy_gold;
      TextView buyGold = ViewBindings.findChildViewById(rootView, id);
      if (buyGold == null) {
        break missingId;
      }

      id = R.id.goods_group;
      RadioGroup goodsGroup = ViewBindings.findChildViewById(rootView, id);
      if (goodsGroup == null) {
        break missingId;
      }

      // The cast requires the dialog_buy_vip root to be a LinearLayout, otherwise
      // ClassCastException.
      return new DialogBuyVipBinding((LinearLayout) rootView, buyDiamond, buyGold, goodsGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
