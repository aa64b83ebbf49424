/*
 * Wraps an already inflated bubble view with typed references to its two option texts. It has no
 * inflate method, so callers inflate the layout themselves and pass its root to bind, which
 * resolves both options or throws.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds action_bubble_res, the options a long-pressed comment offers (ActionBubbleDialog). */
public final class ActionBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstOption;

  @NonNull
  public final TextView secondOption;

  private ActionBubbleBinding(@NonNull LinearLayout rootView, @NonNull TextView firstOption, @NonNull TextView secondOption) {
    this.rootView = rootView;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBubbleBinding bind(@NonNull View rootView) {
    int id;
    // break leaves this block and skips the return, landing on the throw with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.first_option;
      TextView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.second_option;
      TextView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActionBubbleBinding((LinearLayout) rootView, firstOption, secondOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
