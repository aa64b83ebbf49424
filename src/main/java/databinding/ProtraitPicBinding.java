/*
 * Gives typed access to the dialog_protrait_pic tree: a RecyclerView and three TextViews for
 * photo, album and cancel under a LinearLayout root. inflate builds the tree without attaching it,
 * optionally adds it to the parent, then hands it to bind. bind looks up recycler_view,
 * photo_view, album_view and cancel_view below the root, in that order, and throws on the first
 * one not found. All fields are final, so callers set listeners and adapters on the views they
 * expose.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds dialog_protrait_pic: the photo tips and the camera, album and cancel buttons of ProtraitPicDialog. */
public final class ProtraitPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView photoView;

  @NonNull
  public final TextView albumView;

  @NonNull
  public final TextView cancelView;

  private ProtraitPicBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView photoView, @NonNull TextView albumView, @NonNull TextView cancelView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.photoView = photoView;
    this.albumView = albumView;
    this.cancelView = cancelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtraitPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtraitPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_protrait_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtraitPicBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names exactly the missing view.
    // For example, if album_view is absent, id is R.id.album_view and the message names that
    // resource.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.photo_view;
      TextView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.album_view;
      TextView albumView = ViewBindings.findChildViewById(rootView, id);
      if (albumView == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      return new ProtraitPicBinding((LinearLayout) rootView, recyclerView, photoView, albumView, cancelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
