/*
 * Binds the password_form layout: a LinearLayout root holding a CheckedTextView, two
 * PasswordEditText inputs and a TextView. inflate builds the tree and calls bind, which fetches
 * the four children by id in declaration order. bind either returns a binding with every field set
 * or throws naming the first id not found. Callers read the views through the public fields or
 * getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordeza.tata.common.widget.edittext.PasswordEditText;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PasswordFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckedTextView agreeCheck;

  @NonNull
  public final PasswordEditText passwordInput;

  @NonNull
  public final PasswordEditText confirmInput;

  @NonNull
  public final TextView hintText;

  /**
   * Stores the references exactly as given without checking them; only bind guarantees they are
   * non-null.
   */
  public PasswordFormBinding(@NonNull LinearLayout root, @NonNull CheckedTextView agreeCheck,
      @NonNull PasswordEditText passwordInput, @NonNull PasswordEditText confirmInput,
      @NonNull TextView hintText) {
    this.root = root;
    this.agreeCheck = agreeCheck;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PasswordFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params; attachToRoot stays false
    // so the root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.password_form, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.agreeCheck;
      CheckedTextView agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      PasswordEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.confirmInput;
      // passwordInput and confirmInput share a type, so only the ids tell them apart; swapping the
      // ids in the layout would swap the fields without any error.
      PasswordEditText confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Argument order must follow the parameter list; the two PasswordEditText arguments are the
      // same type, so the compiler would not catch them being exchanged.
      return new PasswordFormBinding((LinearLayout) rootView, agreeCheck, passwordInput,
          confirmInput, hintText);
    }
    // Turns the numeric id into its resource name in package:type/entry form, for example ending
    // in id/hintText when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
