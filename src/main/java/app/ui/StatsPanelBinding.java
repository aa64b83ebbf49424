/*
 * Gives typed access to the stats_panel layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, and to its six TextViews. A binding comes from inflate, which creates the view
 * tree and then calls bind, or from bind alone on an already inflated tree. bind resolves each
 * text view by id in alphabetical field order and throws on the first one it cannot find. The
 * fields are final, so the set of views is fixed for the binding's life.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class StatsPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBitrate;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDownloadNetworkSpeed;

  @NonNull
  public final TextView tvFrameRate;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvUploadNetworkSpeed;

  public StatsPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBitrate,
      @NonNull TextView tvDelay, @NonNull TextView tvDownloadNetworkSpeed,
      @NonNull TextView tvFrameRate, @NonNull TextView tvQuantity,
      @NonNull TextView tvUploadNetworkSpeed) {
    this.rootView = rootView;
    this.tvBitrate = tvBitrate;
    this.tvDelay = tvDelay;
    this.tvDownloadNetworkSpeed = tvDownloadNetworkSpeed;
    this.tvFrameRate = tvFrameRate;
    this.tvQuantity = tvQuantity;
    this.tvUploadNetworkSpeed = tvUploadNetworkSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the LinearLayout root even when it is not attached.
    // With the no-parent overload, the root gets no params from a parent.
    View root = inflater.inflate(R.layout.stats_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsPanelBinding bind(@NonNull View rootView) {
    int id;
    // If tvFrameRate is the first view missing, id holds its value when control breaks out, and
    // the three lookups already made are discarded.
    missingId: {
      id = R.id.tvBitrate;
      TextView tvBitrate = ViewBindings.findChildViewById(rootView, id);
      if (tvBitrate == null) {
        break missingId;
      }

      id = R.id.tvDelay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tvDownloadNetworkSpeed;
      TextView tvDownloadNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.tvFrameRate;
      TextView tvFrameRate = ViewBindings.findChildViewById(rootView, id);
      if (tvFrameRate == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvUploadNetworkSpeed;
      TextView tvUploadNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadNetworkSpeed == null) {
        break missingId;
      }

      // Only the root is cast here; a root that is not a LinearLayout throws ClassCastException
      // after all six lookups have passed.
      return new StatsPanelBinding((LinearLayout) rootView, tvBitrate, tvDelay,
          tvDownloadNetworkSpeed, tvFrameRate, tvQuantity, tvUploadNetworkSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
