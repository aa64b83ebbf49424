/*
 * Gives typed access to the switch_settings layout, a ConstraintLayout root holding twenty views:
 * nested layouts, three ItemViews, five SwitchButtons, a BaseTitleBar and eight TextViews. inflate
 * builds the tree and passes its root to bind. bind looks up the twenty children in a fixed order
 * and builds the binding only after every lookup succeeds, otherwise throwing with the first
 * missing id. Field names do not always match their ids, and the constructor takes its arguments
 * in a different order from the field declarations, so both must be kept in step when views are
 * added or renamed.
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

public final class SwitchSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Filled from the view with id contentLayout, not from an id matching this field's name, so an
   * error about contentLayout refers to this field.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ItemView firstItem;

  @NonNull
  public final ItemView secondItem;

  @NonNull
  public final ItemView thirdItem;

  @NonNull
  public final SwitchButton soundSwitch;

  @NonNull
  public final SwitchButton vibrateSwitch;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView footerText;

  /**
   * Found by the id switch_settings_container; renaming this field does not affect the lookup, but
   * renaming the layout id requires changing bind.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * The labels are declared before the three switches below, but the constructor takes the
   * switches first; the constructor's order is the one that counts.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final SwitchButton switchPrimary;

  @NonNull
  public final SwitchButton switchSecondary;

  @NonNull
  public final SwitchButton switchTertiary;

  /**
   * Takes twenty-one references in this order: root, layouts and items, then container, the three
   * switch_ switches and the six labels last. Nothing is checked here, so only bind guarantees
   * every field is non-null.
   */
  public SwitchSettingsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout bodyLayout,
      @NonNull ItemView firstItem, @NonNull ItemView secondItem, @NonNull ItemView thirdItem,
      @NonNull SwitchButton soundSwitch, @NonNull SwitchButton vibrateSwitch,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tipText, @NonNull TextView footerText,
      @NonNull LinearLayout container,
      @NonNull SwitchButton switchPrimary, @NonNull SwitchButton switchSecondary,
      @NonNull SwitchButton switchTertiary,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull TextView label5, @NonNull TextView label6) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.soundSwitch = soundSwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.titleBar = titleBar;
    this.tipText = tipText;
    this.footerText = footerText;
    this.container = container;
    this.switchPrimary = switchPrimary;
    this.switchSecondary = switchSecondary;
    this.switchTertiary = switchTertiary;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are dropped, so the caller supplies layout
    // params when adding the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind expects,
    // while still creating layout params from parent.
    View root = inflater.inflate(R.layout.switch_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The id used is contentLayout while the variable is bodyLayout, so the message for a
      // missing body layout names contentLayout.
      id = R.id.contentLayout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // The three ItemViews share a type, so only their ids keep them apart; an id mix-up in the
      // layout would swap fields without error.
      id = R.id.firstItem;
      ItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.secondItem;
      ItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.thirdItem;
      ItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.soundSwitch;
      // If the view under this id is not a SwitchButton, the generic result is cast at this
      // assignment and throws ClassCastException instead of taking the missing-view path.
      SwitchButton soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.vibrateSwitch;
      SwitchButton vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Like the other TextViews, this lookup fails only when the id is absent; a TextView with
      // the right id but wrong purpose binds without complaint.
      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // From here on the ids are snake_case names with their own prefixes, and each differs from
      // the field it fills, e.g. switch_settings_container fills container.
      id = R.id.switch_settings_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The three switches are fetched after container and before the labels, matching the
      // constructor's parameter order rather than the field declarations.
      id = R.id.switch_primary;
      SwitchButton switchPrimary = ViewBindings.findChildViewById(rootView, id);
      if (switchPrimary == null) {
        break missingId;
      }

      id = R.id.switch_secondary;
      SwitchButton switchSecondary = ViewBindings.findChildViewById(rootView, id);
      if (switchSecondary == null) {
        break missingId;
      }

      id = R.id.switch_tertiary;
      SwitchButton switchTertiary = ViewBindings.findChildViewById(rootView, id);
      if (switchTertiary == null) {
        break missingId;
      }

      // The six labels are looked up last, so if label2 and switch_tertiary were both absent the
      // message would name switch_tertiary, which is checked earlier.
      id = R.id.switch_settings_label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.switch_settings_label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.switch_settings_label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.switch_settings_label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.switch_settings_label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.switch_settings_label6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The arguments follow the constructor's
      // order; many share a type, so misplacing one would compile and bind the wrong view.
      return new SwitchSettingsBinding((ConstraintLayout) rootView, headerLayout, bodyLayout,
          firstItem, secondItem, thirdItem, soundSwitch, vibrateSwitch, titleBar, tipText,
          footerText, container, switchPrimary, switchSecondary, switchTertiary, label1, label2,
          label3, label4, label5, label6);
    }
    // The message gives the resource name of the first failed id; with only label3 missing it ends
    // in id/switch_settings_label3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
