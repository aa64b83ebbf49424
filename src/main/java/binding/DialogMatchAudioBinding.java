/*
 * Gives typed access to the nine views of dialog_match_audio under a LinearLayout root. inflate
 * creates the layout, and bind finds each view by id in a fixed order. The binding is built only
 * when every view is present; otherwise bind throws a NullPointerException naming the first id not
 * found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;

/**
 * Holds direct references to the views of the dialog_match_audio layout (MatchAudioDialog).
 */
public final class DialogMatchAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView portraitIv;

  @NonNull
  public final ImageView realPortraitIv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView extInfoTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView callButton;

  @NonNull
  public final TextView fastMatchButton;

  /**
   * Unlike CallDialogBinding, this constructor is public and the root is the public field root.
   * Code can therefore build a binding from views it already holds, without bind's checks.
   */
  public DialogMatchAudioBinding(@NonNull LinearLayout root, @NonNull LinearLayout container, @NonNull ImageView portraitIv, @NonNull ImageView realPortraitIv, @NonNull TextView nicknameTv, @NonNull TextView extInfoTv, @NonNull TextView subTitleTv, @NonNull TextView priceTv, @NonNull TextView callButton, @NonNull TextView fastMatchButton) {
    this.root = root;
    this.container = container;
    this.portraitIv = portraitIv;
    this.realPortraitIv = realPortraitIv;
    this.nicknameTv = nicknameTv;
    this.extInfoTv = extInfoTv;
    this.subTitleTv = subTitleTv;
    this.priceTv = priceTv;
    this.callButton = callButton;
    this.fastMatchButton = fastMatchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMatchAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; addView attaches the root afterwards, so
    // bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_match_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants and not the root itself, so container
      // has to be a child view.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.portrait_iv;
      ImageView portraitIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.real_portrait_iv;
      ImageView realPortraitIv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitIv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.ext_info_tv;
      TextView extInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (extInfoTv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // callButton and fastMatchButton must be TextViews in the layout; another widget type under
      // these ids fails the assignment with a ClassCastException.
      id = R.id.call_button;
      TextView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.fast_match_button;
      TextView fastMatchButton = ViewBindings.findChildViewById(rootView, id);
      if (fastMatchButton == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeeded. The cast needs the layout's
      // root to be a LinearLayout.
      return new DialogMatchAudioBinding((LinearLayout) rootView, container, portraitIv, realPortraitIv, nicknameTv, extInfoTv, subTitleTv, priceTv, callButton, fastMatchButton);
    }
    // id still holds the lookup that failed, for example R.id.price_tv when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
