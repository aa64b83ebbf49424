/*
 * Exposes the bank_card_form layout through typed fields. It covers a button, a check box, three
 * input fields and eight labels, thirteen children in all. inflate creates the tree and optionally
 * attaches it, then defers to bind. bind looks up each id in turn and returns a holder only when
 * all thirteen are present. Otherwise it throws a NullPointerException naming the first id that
 * was missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.tata.wallet.ui.teller.BankCardEditText;

import app.R;

public final class BankCardFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final CheckBox confirmCheck;

  /**
   * Holds the only input typed as BankCardEditText. The element with id et_card_no must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BankCardEditText etCardNo;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNumber;

  /**
   * label_1 to label_8 are plain text views, each matched to the id with the same name.
   */
  @NonNull
  public final TextView label_1;

  @NonNull
  public final TextView label_2;

  @NonNull
  public final TextView label_3;

  @NonNull
  public final TextView label_4;

  @NonNull
  public final TextView label_5;

  @NonNull
  public final TextView label_6;

  @NonNull
  public final TextView label_7;

  @NonNull
  public final TextView label_8;

  /**
   * Stores the references only. The argument order must match the call in bind, because eleven
   * parameters share the TextView and EditText types and a swap between them would still compile.
   */
  public BankCardFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirm,
      @NonNull CheckBox confirmCheck, @NonNull BankCardEditText etCardNo,
      @NonNull EditText etName, @NonNull EditText etNumber, @NonNull TextView label_1,
      @NonNull TextView label_2, @NonNull TextView label_3, @NonNull TextView label_4,
      @NonNull TextView label_5, @NonNull TextView label_6, @NonNull TextView label_7,
      @NonNull TextView label_8) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.confirmCheck = confirmCheck;
    this.etCardNo = etCardNo;
    this.etName = etName;
    this.etNumber = etNumber;
    this.label_1 = label_1;
    this.label_2 = label_2;
    this.label_3 = label_3;
    this.label_4 = label_4;
    this.label_5 = label_5;
    this.label_6 = label_6;
    this.label_7 = label_7;
    this.label_8 = label_8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout params suited to
    // that parent while leaving the attach step to the next line.
    View root = inflater.inflate(R.layout.bank_card_form, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardFormBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in field order, from confirm to label_8. For example, if et_name and label_3 are
    // both missing, the block exits at et_name, the message names et_name, and label_3 is never
    // searched.
    missingId: {
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirm_check;
      CheckBox confirmCheck = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheck == null) {
        break missingId;
      }

      id = R.id.et_card_no;
      BankCardEditText etCardNo = ViewBindings.findChildViewById(rootView, id);
      if (etCardNo == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView label_1 = ViewBindings.findChildViewById(rootView, id);
      if (label_1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label_2 = ViewBindings.findChildViewById(rootView, id);
      if (label_2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      TextView label_3 = ViewBindings.findChildViewById(rootView, id);
      if (label_3 == null) {
        break missingId;
      }

      id = R.id.label_4;
      TextView label_4 = ViewBindings.findChildViewById(rootView, id);
      if (label_4 == null) {
        break missingId;
      }

      id = R.id.label_5;
      TextView label_5 = ViewBindings.findChildViewById(rootView, id);
      if (label_5 == null) {
        break missingId;
      }

      id = R.id.label_6;
      TextView label_6 = ViewBindings.findChildViewById(rootView, id);
      if (label_6 == null) {
        break missingId;
      }

      id = R.id.label_7;
      TextView label_7 = ViewBindings.findChildViewById(rootView, id);
      if (label_7 == null) {
        break missingId;
      }

      id = R.id.label_8;
      TextView label_8 = ViewBindings.findChildViewById(rootView, id);
      if (label_8 == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BankCardFormBinding((ConstraintLayout) rootView, confirm, confirmCheck, etCardNo,
          etName, etNumber, label_1, label_2, label_3, label_4, label_5, label_6, label_7, label_8);
    }
    // The numeric id is turned back into its resource name so the message points at the exact
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
