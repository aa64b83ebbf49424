/*
 * Gives typed access to the four TextViews of call_dialog under a LinearLayout root. inflate
 * builds the layout, and bind looks up cancel, help, video_call and voice_call in that order. The
 * first view that is absent stops the search and raises a NullPointerException naming its id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds call_dialog: voice and video call, help and cancel. */
public final class CallDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView videoCall;

  @NonNull
  public final TextView voiceCall;

  private CallDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel, @NonNull TextView help, @NonNull TextView videoCall, @NonNull TextView voiceCall) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.help = help;
    this.videoCall = videoCall;
    this.voiceCall = voiceCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added afterwards, so bind always gets the
    // layout's own root and not the parent. The parent is still passed so that the root's layout
    // params are built for it.
    View root = inflater.inflate(R.layout.call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when break leaves the block, id names the view that
    // was absent. For example, a layout without video_call stops there, after cancel and help were
    // found.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.video_call;
      TextView videoCall = ViewBindings.findChildViewById(rootView, id);
      if (videoCall == null) {
        break missingId;
      }

      id = R.id.voice_call;
      TextView voiceCall = ViewBindings.findChildViewById(rootView, id);
      if (voiceCall == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CallDialogBinding((LinearLayout) rootView, cancel, help, videoCall, voiceCall);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
