package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.nordeza.tata.common.widget.BaseTitleBar;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Holds typed references to the views of the switch_settings layout so callers need no lookups by
 * id. Every field is final and set once by the constructor.
 */
public final class SwitchSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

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

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * Argument order differs from field order, and several arguments share a type. Passing two
   * TextViews or SwitchButtons in swapped order compiles but binds the wrong views.
   */
  public SwitchSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull SwitchButton switchPrimary, @NonNull SwitchButton switchSecondary,
      @NonNull SwitchButton switchTertiary, @NonNull BaseTitleBar titleBar,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull TextView label5, @NonNull TextView label6) {
    this.rootView = rootView;
    this.container = container;
    this.switchPrimary = switchPrimary;
    this.switchSecondary = switchSecondary;
    this.switchTertiary = switchTertiary;
    this.titleBar = titleBar;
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
    return rootView;
  }

  @NonNull
  public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly.
   */
  @NonNull
  public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root with the parent's layout params
    // without attaching it. The addView below then attaches it exactly once.
    View root = inflater.inflate(R.layout.switch_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast with the name of the first missing required view rather than returning a binding
   * with null fields. The cast below also requires rootView to be a ConstraintLayout.
   */
  @NonNull
  public static SwitchSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the earliest one is
    // reported.
    missingId: {
      id = R.id.switch_settings_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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

      id = R.id.title_bar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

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

      // Reached only when all eleven lookups succeeded. A root of another type throws
      // ClassCastException here.
      return new SwitchSettingsBinding((ConstraintLayout) rootView, container, switchPrimary,
          switchSecondary, switchTertiary, titleBar, label1, label2, label3, label4, label5, label6);
    }
    // Turns the numeric id into its resource name so the message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
