/*
 * Gives typed access to the settings layout: a TextView, five ItemView rows, a SwitchButton, a
 * SeekBarPressure and an EditTitleBar, all held in final fields beside the LinearLayout root. The
 * inflate overloads build the layout and pass its root to bind, which finds the nine child views
 * by id in a fixed order and constructs the binding only if every one is present. The first absent
 * view ends the search and a NullPointerException carries its resource name, so later missing
 * views go unreported until that one is restored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.tata.common.view.SeekBarPressure;
import com.nordeza.tata.common.widget.EditTitleBar;
import com.nordeza.tata.common.widget.itemview.ItemView;
import com.kyleduo.switchbutton.SwitchButton;

import app.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemView fifthItem;

  @NonNull
  public final ItemView firstItem;

  @NonNull
  public final ItemView fourthItem;

  @NonNull
  public final SeekBarPressure seekBar;

  @NonNull
  public final ItemView secondItem;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditTitleBar titleBar;

  @NonNull
  public final ItemView thirdItem;

  /**
   * Arguments follow the lookup order in bind, not the field declaration order; each field is set
   * from its matching parameter, so swapping two ItemView arguments would silently swap the rows.
   */
  public SettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull ItemView firstItem, @NonNull ItemView secondItem, @NonNull ItemView thirdItem,
      @NonNull ItemView fourthItem, @NonNull ItemView fifthItem,
      @NonNull SwitchButton switchButton, @NonNull SeekBarPressure seekBar,
      @NonNull EditTitleBar titleBar) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.switchButton = switchButton;
    this.seekBar = seekBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater; attachToParent true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.settings_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.first_item;
      ItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.second_item;
      ItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.third_item;
      ItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.fourth_item;
      ItemView fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.fifth_item;
      ItemView fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBarPressure seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Checked last: if, say, both the switch and the title bar were missing, only the switch id
      // would appear in the exception.
      id = R.id.title_bar;
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root itself; another root type throws
      // ClassCastException.
      return new SettingsBinding((LinearLayout) rootView, titleView, firstItem, secondItem,
          thirdItem, fourthItem, fifthItem, switchButton, seekBar, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
