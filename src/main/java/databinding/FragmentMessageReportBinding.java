/*
 * Gives typed access to the fragment_message_report layout: an AutoHidePanelRecyclerView of
 * messages and an upload button. inflate builds the layout and passes the root to bind. bind
 * resolves both children before the private constructor stores them, or throws a
 * NullPointerException naming the first absent one.
 */
package databinding;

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
import com.nordeza.tata.im.widget.AutoHidePanelRecyclerView;

/** Binds fragment_message_report: the chat history to pick from and the upload button. */
public final class FragmentMessageReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoHidePanelRecyclerView messageRecyclerView;

  @NonNull
  public final TextView uploadButton;

  private FragmentMessageReportBinding(@NonNull LinearLayout rootView,
      @NonNull AutoHidePanelRecyclerView messageRecyclerView, @NonNull TextView uploadButton) {
    this.rootView = rootView;
    this.messageRecyclerView = messageRecyclerView;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below; true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_message_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler view is checked before the upload button, so it is the one reported when both
      // are absent.
      id = R.id.message_recycler_view;
      AutoHidePanelRecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      id = R.id.upload_button;
      TextView uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // The cast requires the fragment_message_report root to be a LinearLayout.
      return new FragmentMessageReportBinding((LinearLayout) rootView, messageRecyclerView, uploadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
