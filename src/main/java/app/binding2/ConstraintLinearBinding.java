/*
 * Binds a ConstraintLayout layout that holds three LinearLayout rows and eight TextViews. inflate
 * passes the inflated root to bind. bind casts the root first, then resolves the three rows and
 * the eight texts in declaration order. It stops at the first absent view and throws with that
 * view's resource name. rootLayout and contentLayout are the same object, and getRoot returns it.
 */
package app.binding2;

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

import app.config.R;

/**
 * 约束编排多个文本。
 * 布局文件为 {@link R.layout#L1}。
 */
public final class ConstraintLinearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  
  /**
   * Filled from the same cast root as rootLayout, so the two fields always point to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The three row fields are looked up before any text field, so a missing row is reported even
   * when texts are also missing.
   */
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final TextView quaternaryText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  public ConstraintLinearBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow, @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull TextView tertiaryText, @NonNull TextView quaternaryText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull TextView eighthText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.quaternaryText = quaternaryText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
  }
  
  @Override
  @NonNull 
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
  
  /**
   * The root must be a ConstraintLayout; the cast at the start throws ClassCastException before
   * any child lookup if it is not.
   */
  @NonNull
  public static ConstraintLinearBinding bind(@NonNull View rootView) {
    int id;

    ConstraintLayout content = (ConstraintLayout) rootView;

    // Eleven lookups run in order, and each stores its ID in id first. The first null result
    // breaks out, so the thrown message names exactly that ID. For example, if R.id.Aa is absent,
    // none of the eight text lookups runs.
    missingId: {
      id = R.id.xa;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.za;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.Aa;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      // The text lookups run through R.id.bk to R.id.Lk, one per field from primaryText to
      // eighthText.
      id = R.id.bk;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.ek;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.fk;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.yk;
      TextView quaternaryText = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryText == null) {
        break missingId;
      }

      id = R.id.zk;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.Ak;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.Bk;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      // R.id.Lk is also the ID ImageFourTextBinding uses for its fourthText, so each layout must
      // declare a view with that ID.
      id = R.id.Lk;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      // content fills both the rootLayout and contentLayout arguments.
      return new ConstraintLinearBinding(content, content, firstRow, secondRow, thirdRow, primaryText, secondaryText, tertiaryText, quaternaryText,
          fifthText, sixthText, seventhText, eighthText);
    }
    // The integer ID left in id becomes a resource name so the exception says which view the
    // layout lacks.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull 
  public static ConstraintLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }
  
  /**
   * 填充布局。
   */
  @NonNull
  public static ConstraintLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only, so the call returns the new root that bind
    // needs rather than parent.
    View view = inflater.inflate(R.layout.L1, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    
    return bind(view);
  }
}
