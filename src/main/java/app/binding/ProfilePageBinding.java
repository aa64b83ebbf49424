/*
 * Inflates or wraps the profile_page layout and exposes fourteen of its descendants as non-null
 * typed fields, from the accost tips text through the vip image. Every path to a binding goes
 * through bind: the inflate overloads create the root and pass it on, and bind resolves each id in
 * a fixed order, stopping at the first one absent. The binding keeps no state beyond these view
 * references, so it stays valid for as long as its root view does.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.nordeza.tata.common.view.TagHomeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds profile_page: a recommended user's row (portrait, name line with its badges, tags, signature or photos, greet button). */
public final class ProfilePageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accostTipsTv;

  @NonNull
  public final LinearLayout hideLayout;

  @NonNull
  public final ImageView honorIv;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView pendantIv;

  @NonNull
  public final ImageView portraitIv;

  /**
   * Typed as plain View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull
  public final View protraitDot;

  @NonNull
  public final ImageView realPortraitIv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as TagHomeView; bind's generic lookup assigns it with that type, so a different view
   * under tag_view throws ClassCastException there.
   */
  @NonNull
  public final TagHomeView tagView;

  @NonNull
  public final TextView tvNewTag;

  @NonNull
  public final ImageView vipIv;

  private ProfilePageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accostTipsTv, @NonNull LinearLayout hideLayout, @NonNull ImageView honorIv, @NonNull ImageView image1, @NonNull TextView introduceTv, @NonNull TextView nameTv, @NonNull ImageView pendantIv, @NonNull ImageView portraitIv, @NonNull View protraitDot, @NonNull ImageView realPortraitIv, @NonNull RecyclerView recyclerView, @NonNull TagHomeView tagView, @NonNull TextView tvNewTag, @NonNull ImageView vipIv) {
    this.rootView = rootView;
    this.accostTipsTv = accostTipsTv;
    this.hideLayout = hideLayout;
    this.honorIv = honorIv;
    this.image1 = image1;
    this.introduceTv = introduceTv;
    this.nameTv = nameTv;
    this.pendantIv = pendantIv;
    this.portraitIv = portraitIv;
    this.protraitDot = protraitDot;
    this.realPortraitIv = realPortraitIv;
    this.recyclerView = recyclerView;
    this.tagView = tagView;
    this.tvNewTag = tvNewTag;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to give the root its layout params. The root is added by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored in id before its lookup, so when one is missing the break leaves id on
    // that one. Example: if accost_tips_tv and hide_layout are found but honor_iv is not, the
    // remaining eleven lookups are skipped and the message names honor_iv.
    missingId: {
      id = R.id.accost_tips_tv;
      TextView accostTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (accostTipsTv == null) {
        break missingId;
      }

      id = R.id.hide_layout;
      LinearLayout hideLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideLayout == null) {
        break missingId;
      }

      id = R.id.honor_iv;
      ImageView honorIv = ViewBindings.findChildViewById(rootView, id);
      if (honorIv == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.introduce_tv;
      TextView introduceTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pendant_iv;
      ImageView pendantIv = ViewBindings.findChildViewById(rootView, id);
      if (pendantIv == null) {
        break missingId;
      }

      id = R.id.portrait_iv;
      ImageView portraitIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.protrait_dot;
      View protraitDot = ViewBindings.findChildViewById(rootView, id);
      if (protraitDot == null) {
        break missingId;
      }

      id = R.id.real_portrait_iv;
      ImageView realPortraitIv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tag_view;
      TagHomeView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_new_tag;
      TextView tvNewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      id = R.id.vip_iv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which is alphabetical by id after the root.
      // Adding a view means adding a field, a constructor parameter and a lookup above, all kept
      // in step.
      return new ProfilePageBinding((ConstraintLayout) rootView, accostTipsTv, hideLayout, honorIv, image1, introduceTv, nameTv, pendantIv, portraitIv, protraitDot, realPortraitIv, recyclerView, tagView, tvNewTag, vipIv);
    }
    // getResourceName gives the full resource name for the id left by the break, such as one
    // ending in id/honor_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
