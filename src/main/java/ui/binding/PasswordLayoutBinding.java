/*
 * Binds the password_layout layout to typed fields. These cover four PasswordCodeView children, a
 * title, a subtitle, a divider and a nested content layout. inflate creates the tree, optionally
 * attaches it, and calls bind. bind checks all eight ids in order and builds the holder only when
 * every one is found. Otherwise it throws a NullPointerException naming the first missing id.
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

import com.nordeza.tata.mine.ui.teenager.view.PasswordCodeView;

import app.R;

public final class PasswordLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * codeOne to codeFour match ids code_one to code_four, in that order.
   */
  @NonNull
  public final PasswordCodeView codeOne;

  @NonNull
  public final PasswordCodeView codeTwo;

  @NonNull
  public final PasswordCodeView codeThree;

  @NonNull
  public final PasswordCodeView codeFour;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Typed as a plain View, so any view class under id divider is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * This is a LinearLayout found among the root's children under id content_layout, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The four code views share one type, so the argument order must stay codeOne to codeFour to
   * keep each view in its field.
   */
  public PasswordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordCodeView codeOne, @NonNull PasswordCodeView codeTwo,
      @NonNull PasswordCodeView codeThree, @NonNull PasswordCodeView codeFour,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull View divider,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.codeOne = codeOne;
    this.codeTwo = codeTwo;
    this.codeThree = codeThree;
    this.codeFour = codeFour;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.divider = divider;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding it is decided by attachToParent
    // below.
    View root = inflater.inflate(R.layout.password_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The code views are checked first. For example, if code_three and title_view are both
    // missing, the exception names code_three, and the title is never looked up.
    missingId: {
      id = R.id.code_one;
      PasswordCodeView codeOne = ViewBindings.findChildViewById(rootView, id);
      if (codeOne == null) {
        break missingId;
      }

      id = R.id.code_two;
      PasswordCodeView codeTwo = ViewBindings.findChildViewById(rootView, id);
      if (codeTwo == null) {
        break missingId;
      }

      id = R.id.code_three;
      PasswordCodeView codeThree = ViewBindings.findChildViewById(rootView, id);
      if (codeThree == null) {
        break missingId;
      }

      id = R.id.code_four;
      PasswordCodeView codeFour = ViewBindings.findChildViewById(rootView, id);
      if (codeFour == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.divider;
      // A missing divider counts as a missing view, just like the typed lookups above.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new PasswordLayoutBinding((LinearLayout) rootView, codeOne, codeTwo, codeThree,
          codeFour, titleView, subtitleView, divider, contentLayout);
    }
    // The id left set when the block broke out is the one turned into a resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
