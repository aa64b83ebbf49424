/*
 * Gives typed access to the report tree: the text EditText, two RecyclerViews for images and
 * reasons, the EditTitleBar, a TextView title and the ItemView viewSelectIm. inflate produces a
 * detached tree from R.layout.report and attaches it only on request. bind then resolves the six
 * child ids in declared order. The holder is built only when every view exists; otherwise bind
 * throws with the first missing id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordeza.tata.common.widget.EditTitleBar;
import com.nordeza.tata.common.widget.itemview.ItemView;

import app.config.R;

/** Binds report, the report page: reasons, images, text and the chat messages to attach. */
public final class ReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final EditTitleBar titleBar;

  @NonNull
  public final TextView tvImTitle;

  @NonNull
  public final ItemView viewSelectIm;

  private ReportBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEdit, @NonNull RecyclerView rvImages, @NonNull RecyclerView rvReasons, @NonNull EditTitleBar titleBar, @NonNull TextView tvImTitle, @NonNull ItemView viewSelectIm) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.rvImages = rvImages;
    this.rvReasons = rvReasons;
    this.titleBar = titleBar;
    this.tvImTitle = tvImTitle;
    this.viewSelectIm = viewSelectIm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. It decides only whether addView runs below,
    // so it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup uses ViewBindings.findChildViewById, which searches below rootView's children
    // rather than matching rootView itself. A break leaves id set to the view that failed.
    missingId: {
      id = R.id.content_edit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.rv_reasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_im_title;
      TextView tvImTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImTitle == null) {
        break missingId;
      }

      id = R.id.view_select_im;
      ItemView viewSelectIm = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectIm == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ReportBinding((LinearLayout) rootView, contentEdit, rvImages, rvReasons, titleBar, tvImTitle, viewSelectIm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
