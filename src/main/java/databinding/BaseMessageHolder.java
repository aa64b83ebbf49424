/*
 * Binds the views of dialog_match_video under the name BaseMessageHolder: inflate builds the
 * layout and bind resolves thirteen child views (three LinearLayouts, a VideoCoverView, two
 * ImageViews and seven TextViews) into final fields. Lookups run in declared order, and the first
 * absent id aborts binding with a NullPointerException naming it, so every field of a returned
 * instance is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.nordeza.tata.common.view.player.VideoCoverView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;

/**
 * Holds direct references to the views of the dialog_match_video layout (MatchVideoDialog).
 */
public final class BaseMessageHolder implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * A child LinearLayout found by id, distinct from root even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Typed VideoCoverView; bind only finds and types it, leaving all set-up to the caller.
   */
  @NonNull
  public final VideoCoverView videoView;

  @NonNull
  public final ImageView userCoverIv;

  @NonNull
  public final ImageView realPortraitIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView extInfoTv;

  @NonNull
  public final TextView cardTv;

  @NonNull
  public final TextView priceTv;

  /**
   * Typed LinearLayout like btnCallPrice, so only ViewGroup and View methods are available without
   * a cast.
   */
  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final TextView callTypeTv;

  @NonNull
  public final LinearLayout btnCallPrice;

  @NonNull
  public final TextView callTypeTv2;

  @NonNull
  public final TextView btnFetch;

  public BaseMessageHolder(@NonNull LinearLayout root, @NonNull LinearLayout container, @NonNull VideoCoverView videoView, @NonNull ImageView userCoverIv, @NonNull ImageView realPortraitIv, @NonNull TextView nameTv, @NonNull TextView extInfoTv, @NonNull TextView cardTv, @NonNull TextView priceTv, @NonNull LinearLayout btnCall, @NonNull TextView callTypeTv, @NonNull LinearLayout btnCallPrice, @NonNull TextView callTypeTv2, @NonNull TextView btnFetch) {
    this.root = root;
    this.container = container;
    this.videoView = videoView;
    this.userCoverIv = userCoverIv;
    this.realPortraitIv = realPortraitIv;
    this.nameTv = nameTv;
    this.extInfoTv = extInfoTv;
    this.cardTv = cardTv;
    this.priceTv = priceTv;
    this.btnCall = btnCall;
    this.callTypeTv = callTypeTv;
    this.btnCallPrice = btnCallPrice;
    this.callTypeTv2 = callTypeTv2;
    this.btnFetch = btnFetch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseMessageHolder inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes go unused until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseMessageHolder inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while false keeps the root detached until addView, so it is
    // attached at most once; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_match_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseMessageHolder bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    // Each failed lookup breaks out past the return, with id holding that lookup for the message
    // after the block.
    missingId: {
      // findChildViewById searches only below the root, so this container must be a descendant;
      // the root's own id is never tested.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoCoverView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.user_cover_iv;
      ImageView userCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (userCoverIv == null) {
        break missingId;
      }

      id = R.id.real_portrait_iv;
      ImageView realPortraitIv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.ext_info_tv;
      TextView extInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (extInfoTv == null) {
        break missingId;
      }

      id = R.id.card_tv;
      TextView cardTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.btn_call;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.call_type_tv;
      TextView callTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (callTypeTv == null) {
        break missingId;
      }

      id = R.id.btn_call_price;
      LinearLayout btnCallPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnCallPrice == null) {
        break missingId;
      }

      // A second label bound by its own id; if both call_type_tv and call_type_tv2 are absent,
      // only call_type_tv is named, since it is checked first.
      id = R.id.call_type_tv2;
      TextView callTypeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (callTypeTv2 == null) {
        break missingId;
      }

      id = R.id.btn_fetch;
      TextView btnFetch = ViewBindings.findChildViewById(rootView, id);
      if (btnFetch == null) {
        break missingId;
      }

      // Reached only once all thirteen lookups have succeeded; the root is cast, so a
      // non-LinearLayout root throws ClassCastException.
      return new BaseMessageHolder((LinearLayout) rootView, container, videoView, userCoverIv, realPortraitIv, nameTv, extInfoTv, cardTv, priceTv, btnCall, callTypeTv, btnCallPrice, callTypeTv2, btnFetch);
    }
    // getResourceName expands the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
