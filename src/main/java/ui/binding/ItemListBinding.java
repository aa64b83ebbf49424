/*
 * Binds the item_list layout: a LinearLayout root holding seventeen item views, an inner panel and
 * a label. bind looks the children up in the order item1 to item17, then panel, then label, and
 * stops at the first one it cannot find. The constructor takes the views in that same order, which
 * differs from the order the fields are declared in. After a successful bind, every field refers
 * to a view inside the tree passed to bind, and none can be reassigned.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.tata.common.widget.itemview.ItemView;

import app.R;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * panel is a LinearLayout separate from rootView, found by id among the root's descendants.
   */
  @NonNull
  public final LinearLayout panel;

  /**
   * Field item1 to item17 are bound to ids item_list_item1 to item_list_item17, and the number in
   * each field name matches the number in its id.
   */
  @NonNull
  public final ItemView item1;

  @NonNull
  public final ItemView item2;

  @NonNull
  public final ItemView item3;

  @NonNull
  public final ItemView item4;

  @NonNull
  public final ItemView item5;

  @NonNull
  public final ItemView item6;

  @NonNull
  public final ItemView item7;

  @NonNull
  public final ItemView item8;

  @NonNull
  public final ItemView item9;

  @NonNull
  public final ItemView item10;

  @NonNull
  public final ItemView item11;

  @NonNull
  public final ItemView item12;

  @NonNull
  public final ItemView item13;

  @NonNull
  public final ItemView item14;

  @NonNull
  public final ItemView item15;

  @NonNull
  public final ItemView item16;

  @NonNull
  public final ItemView item17;

  /**
   * All seventeen ItemView parameters share one type, and rootView and panel are both
   * LinearLayout, so the compiler cannot catch a swapped argument. Keep this order identical to
   * the call at the end of bind, or a field will silently point at the wrong row.
   */
  public ItemListBinding(@NonNull LinearLayout rootView, @NonNull ItemView item1,
      @NonNull ItemView item2, @NonNull ItemView item3, @NonNull ItemView item4,
      @NonNull ItemView item5, @NonNull ItemView item6, @NonNull ItemView item7,
      @NonNull ItemView item8, @NonNull ItemView item9, @NonNull ItemView item10,
      @NonNull ItemView item11, @NonNull ItemView item12, @NonNull ItemView item13,
      @NonNull ItemView item14, @NonNull ItemView item15, @NonNull ItemView item16,
      @NonNull ItemView item17, @NonNull LinearLayout panel, @NonNull TextView label) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.item10 = item10;
    this.item11 = item11;
    this.item12 = item12;
    this.item13 = item13;
    this.item14 = item14;
    this.item15 = item15;
    this.item16 = item16;
    this.item17 = item17;
    this.panel = panel;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // This calls the three-argument inflate with no parent, so the root stays detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view and makes it return the inflated root; the
    // parent is used only to build layout params.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      // Attachment happens before binding, so the views are already in the parent when bind looks
      // them up; a null parent with true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order written. For a layout missing both item_list_item3 and
    // item_list_label, the exception names item_list_item3, because the block is left at the first
    // null.
    missingId: {
      id = R.id.item_list_item1;
      // The lookup is generic, so the declared local type drives the cast. A view of another class
      // under this id throws ClassCastException rather than reaching the missing-id message.
      ItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_list_item2;
      ItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_list_item3;
      ItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_list_item4;
      ItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item_list_item5;
      ItemView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item_list_item6;
      ItemView item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item_list_item7;
      ItemView item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item_list_item8;
      ItemView item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }

      id = R.id.item_list_item9;
      ItemView item9 = ViewBindings.findChildViewById(rootView, id);
      if (item9 == null) {
        break missingId;
      }

      id = R.id.item_list_item10;
      ItemView item10 = ViewBindings.findChildViewById(rootView, id);
      if (item10 == null) {
        break missingId;
      }

      id = R.id.item_list_item11;
      ItemView item11 = ViewBindings.findChildViewById(rootView, id);
      if (item11 == null) {
        break missingId;
      }

      id = R.id.item_list_item12;
      ItemView item12 = ViewBindings.findChildViewById(rootView, id);
      if (item12 == null) {
        break missingId;
      }

      id = R.id.item_list_item13;
      ItemView item13 = ViewBindings.findChildViewById(rootView, id);
      if (item13 == null) {
        break missingId;
      }

      id = R.id.item_list_item14;
      ItemView item14 = ViewBindings.findChildViewById(rootView, id);
      if (item14 == null) {
        break missingId;
      }

      id = R.id.item_list_item15;
      ItemView item15 = ViewBindings.findChildViewById(rootView, id);
      if (item15 == null) {
        break missingId;
      }

      id = R.id.item_list_item16;
      ItemView item16 = ViewBindings.findChildViewById(rootView, id);
      if (item16 == null) {
        break missingId;
      }

      id = R.id.item_list_item17;
      ItemView item17 = ViewBindings.findChildViewById(rootView, id);
      if (item17 == null) {
        break missingId;
      }

      // The panel is checked only after all seventeen items resolve, so a missing panel is
      // reported only when every item is present.
      id = R.id.item_list_panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.item_list_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, and passing a view of another type throws
      // ClassCastException. The argument order here must match the constructor's parameter order.
      return new ItemListBinding((LinearLayout) rootView, item1, item2, item3, item4, item5, item6,
          item7, item8, item9, item10, item11, item12, item13, item14, item15, item16, item17,
          panel, label);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
