/*
 * Binds the clear_input_form layout to typed fields. inflate builds the tree, optionally adds it
 * to a parent, and passes the root to bind. bind looks up eight children in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. The linearLayout field is not
 * looked up at all; it is the root itself, so the holder carries the same LinearLayout in two
 * fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.tata.common.widget.BaseTitleBar;
import com.nordeza.tata.common.widget.edittext.ClearEditText;

import app.R;

public final class ClearInputFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the CheckedTextView with id checked_btn.
   */
  @NonNull
  public final CheckedTextView btn;

  @NonNull
  public final ClearEditText etOne;

  @NonNull
  public final ClearEditText etTwo;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final BaseTitleBar titlebar;

  @NonNull
  public final TextView tvLeftSet;

  @NonNull
  public final TextView tvMiddleSet;

  @NonNull
  public final TextView tvRightOne;

  @NonNull
  public final TextView tvRightTwo;

  /**
   * Several parameters share the ClearEditText and TextView types, so the order must match the
   * call in bind.
   */
  public ClearInputFormBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView btn,
      @NonNull ClearEditText etOne, @NonNull ClearEditText etTwo,
      @NonNull LinearLayout linearLayout, @NonNull BaseTitleBar titlebar,
      @NonNull TextView tvLeftSet, @NonNull TextView tvMiddleSet,
      @NonNull TextView tvRightOne, @NonNull TextView tvRightTwo) {
    this.rootView = rootView;
    this.btn = btn;
    this.etOne = etOne;
    this.etTwo = etTwo;
    this.linearLayout = linearLayout;
    this.titlebar = titlebar;
    this.tvLeftSet = tvLeftSet;
    this.tvMiddleSet = tvMiddleSet;
    this.tvRightOne = tvRightOne;
    this.tvRightTwo = tvRightTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearInputFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the caller's flag is honoured on the next lines.
    View root = inflater.inflate(R.layout.clear_input_form, parent, false);
    // When this is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearInputFormBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // If this view is missing, the message names checked_btn, not btn.
      id = R.id.checked_btn;
      CheckedTextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.et_one;
      ClearEditText etOne = ViewBindings.findChildViewById(rootView, id);
      if (etOne == null) {
        break missingId;
      }

      id = R.id.et_two;
      ClearEditText etTwo = ViewBindings.findChildViewById(rootView, id);
      if (etTwo == null) {
        break missingId;
      }

      // The root cannot be found by id, because findChildViewById only searches the root's
      // children. The root is cast and reused instead, and this cast also throws
      // ClassCastException if the root element is not a LinearLayout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.titlebar;
      BaseTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_left_set;
      TextView tvLeftSet = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftSet == null) {
        break missingId;
      }

      id = R.id.tv_middle_set;
      TextView tvMiddleSet = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleSet == null) {
        break missingId;
      }

      // tv_right_one and tv_right_two fill tvRightOne and tvRightTwo, which come after the left
      // and middle text views in the lookup order.
      id = R.id.tv_right_one;
      TextView tvRightOne = ViewBindings.findChildViewById(rootView, id);
      if (tvRightOne == null) {
        break missingId;
      }

      id = R.id.tv_right_two;
      TextView tvRightTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTwo == null) {
        break missingId;
      }

      return new ClearInputFormBinding((LinearLayout) rootView, btn, etOne, etTwo, linearLayout,
          titlebar, tvLeftSet, tvMiddleSet, tvRightOne, tvRightTwo);
    }
    // The resource name of the id that stopped the block is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
