/*
 * Collects the views of the video_call layout into one object: a DragSmallVideoLayout root, five
 * ConstraintLayout panels, thirteen CheckedTextView toggles, option image and text views, two
 * TextureViews, a Chronometer, a nested ImageTwoTextBinding and several containers. inflate builds
 * the tree and hands it to bind. bind resolves each child by id inside one labeled block and
 * either returns a binding or throws, naming the first id it could not find. The root is stored
 * twice, as rootView and as draggableRegion, so both fields point at the same object.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faceunity.nama.ui.FaceUnityEffectsView;
import com.google.android.material.imageview.ShapeableImageView;
import com.nordeza.tata.im.widget.DragSmallVideoLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import app.binding2.ImageTwoTextBinding;

import app.R;

public final class VideoCallBinding implements ViewBinding {
  /**
   * Also stored as draggableRegion; both names refer to the view passed to bind.
   */
  @NonNull
  public final DragSmallVideoLayout rootView;

  /**
   * The five panels are all ConstraintLayouts and are found by id below the root.
   */
  @NonNull
  public final ConstraintLayout panelBottom;

  @NonNull
  public final ConstraintLayout panelLeft;

  @NonNull
  public final ConstraintLayout panelMiddle;

  @NonNull
  public final ConstraintLayout panelRight;

  @NonNull
  public final ConstraintLayout panelTop;

  /**
   * The toggles are declared and looked up in string order of their names, so toggleOption10 to
   * toggleOption13 come between toggleOption1 and toggleOption2.
   */
  @NonNull
  public final CheckedTextView toggleOption1;

  @NonNull
  public final CheckedTextView toggleOption10;

  @NonNull
  public final CheckedTextView toggleOption11;

  @NonNull
  public final CheckedTextView toggleOption12;

  @NonNull
  public final CheckedTextView toggleOption13;

  @NonNull
  public final CheckedTextView toggleOption2;

  @NonNull
  public final CheckedTextView toggleOption3;

  @NonNull
  public final CheckedTextView toggleOption4;

  @NonNull
  public final CheckedTextView toggleOption5;

  @NonNull
  public final CheckedTextView toggleOption6;

  @NonNull
  public final CheckedTextView toggleOption7;

  @NonNull
  public final CheckedTextView toggleOption8;

  @NonNull
  public final CheckedTextView toggleOption9;

  /**
   * Not a child lookup: bind assigns the root itself here.
   */
  @NonNull
  public final DragSmallVideoLayout draggableRegion;

  /**
   * bottomBar is a RelativeLayout, unlike the ConstraintLayout panels, so giving it a panel's id
   * in the layout would fail the cast.
   */
  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final FaceUnityEffectsView faceunityEffects;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ShapeableImageView ivInviteIcon;

  @NonNull
  public final ImageView ivOption1;

  @NonNull
  public final ImageView ivOption2;

  @NonNull
  public final ImageView ivOption3;

  @NonNull
  public final ImageView ivOption4;

  @NonNull
  public final ImageView ivOption5;

  /**
   * Holds a nested binding rather than a view, built by passing the child view with id item to
   * ImageTwoTextBinding.bind.
   */
  @NonNull
  public final ImageTwoTextBinding item;

  @NonNull
  public final LinearLayout llOption4;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RecyclerView peersRecyclerView;

  @NonNull
  public final TextureView previewTextureView;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  @NonNull
  public final TextView tvOption3;

  @NonNull
  public final TextView tvOption4;

  @NonNull
  public final TextView tvOption5;

  @NonNull
  public final TextureView videoTextureView;

  @NonNull
  public final Chronometer videotime;

  /**
   * vtopspace and vweakreminder are typed as plain View, so only their presence is checked, not a
   * subclass.
   */
  @NonNull
  public final View vtopspace;

  @NonNull
  public final View vweakreminder;

  /**
   * Parameters follow the field order above, with rootView first and the nested binding passed in
   * the item slot.
   */
  public VideoCallBinding(@NonNull DragSmallVideoLayout rootView,
      @NonNull ConstraintLayout panelBottom, @NonNull ConstraintLayout panelLeft,
      @NonNull ConstraintLayout panelMiddle, @NonNull ConstraintLayout panelRight,
      @NonNull ConstraintLayout panelTop, @NonNull CheckedTextView toggleOption1,
      @NonNull CheckedTextView toggleOption10, @NonNull CheckedTextView toggleOption11,
      @NonNull CheckedTextView toggleOption12, @NonNull CheckedTextView toggleOption13,
      @NonNull CheckedTextView toggleOption2, @NonNull CheckedTextView toggleOption3,
      @NonNull CheckedTextView toggleOption4, @NonNull CheckedTextView toggleOption5,
      @NonNull CheckedTextView toggleOption6, @NonNull CheckedTextView toggleOption7,
      @NonNull CheckedTextView toggleOption8, @NonNull CheckedTextView toggleOption9,
      @NonNull DragSmallVideoLayout draggableRegion, @NonNull RelativeLayout bottomBar,
      @NonNull FaceUnityEffectsView faceunityEffects, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBackground,
      @NonNull ShapeableImageView ivInviteIcon, @NonNull ImageView ivOption1,
      @NonNull ImageView ivOption2, @NonNull ImageView ivOption3, @NonNull ImageView ivOption4,
      @NonNull ImageView ivOption5, @NonNull ImageTwoTextBinding item,
      @NonNull LinearLayout llOption4, @NonNull MarqueeView marqueeView,
      @NonNull RecyclerView peersRecyclerView, @NonNull TextureView previewTextureView,
      @NonNull TextView tvOption1, @NonNull TextView tvOption2, @NonNull TextView tvOption3,
      @NonNull TextView tvOption4, @NonNull TextView tvOption5,
      @NonNull TextureView videoTextureView, @NonNull Chronometer videotime, @NonNull View vtopspace,
      @NonNull View vweakreminder) {
    this.rootView = rootView;
    this.panelBottom = panelBottom;
    this.panelLeft = panelLeft;
    this.panelMiddle = panelMiddle;
    this.panelRight = panelRight;
    this.panelTop = panelTop;
    this.toggleOption1 = toggleOption1;
    this.toggleOption10 = toggleOption10;
    this.toggleOption11 = toggleOption11;
    this.toggleOption12 = toggleOption12;
    this.toggleOption13 = toggleOption13;
    this.toggleOption2 = toggleOption2;
    this.toggleOption3 = toggleOption3;
    this.toggleOption4 = toggleOption4;
    this.toggleOption5 = toggleOption5;
    this.toggleOption6 = toggleOption6;
    this.toggleOption7 = toggleOption7;
    this.toggleOption8 = toggleOption8;
    this.toggleOption9 = toggleOption9;
    this.draggableRegion = draggableRegion;
    this.bottomBar = bottomBar;
    this.faceunityEffects = faceunityEffects;
    this.frameLayout = frameLayout;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivInviteIcon = ivInviteIcon;
    this.ivOption1 = ivOption1;
    this.ivOption2 = ivOption2;
    this.ivOption3 = ivOption3;
    this.ivOption4 = ivOption4;
    this.ivOption5 = ivOption5;
    this.item = item;
    this.llOption4 = llOption4;
    this.marqueeView = marqueeView;
    this.peersRecyclerView = peersRecyclerView;
    this.previewTextureView = previewTextureView;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
    this.tvOption4 = tvOption4;
    this.tvOption5 = tvOption5;
    this.videoTextureView = videoTextureView;
    this.videotime = videotime;
    this.vtopspace = vtopspace;
    this.vweakreminder = vweakreminder;
  }

  @Override
  @NonNull
  public DragSmallVideoLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflation from attaching; the addView below does it, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static VideoCallBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw after this block. id is reassigned before each
    // lookup, so it always names the missing view; for example, if all five panels resolve but
    // toggleOption1 does not, the message reports toggleOption1.
    missingId: {
      id = R.id.panelBottom;
      // findChildViewById is generic, so each assignment also checks the view's class. A view with
      // the right id but the wrong type fails with ClassCastException, not with the missing-id
      // message.
      ConstraintLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      id = R.id.panelLeft;
      ConstraintLayout panelLeft = ViewBindings.findChildViewById(rootView, id);
      if (panelLeft == null) {
        break missingId;
      }

      id = R.id.panelMiddle;
      ConstraintLayout panelMiddle = ViewBindings.findChildViewById(rootView, id);
      if (panelMiddle == null) {
        break missingId;
      }

      id = R.id.panelRight;
      ConstraintLayout panelRight = ViewBindings.findChildViewById(rootView, id);
      if (panelRight == null) {
        break missingId;
      }

      id = R.id.panelTop;
      ConstraintLayout panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }

      // The thirteen toggle lookups follow the string order of their names. If toggleOption2 and
      // toggleOption10 are both missing, toggleOption10 is reported because it is checked first.
      id = R.id.toggleOption1;
      CheckedTextView toggleOption1 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption1 == null) {
        break missingId;
      }

      id = R.id.toggleOption10;
      CheckedTextView toggleOption10 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption10 == null) {
        break missingId;
      }

      id = R.id.toggleOption11;
      CheckedTextView toggleOption11 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption11 == null) {
        break missingId;
      }

      id = R.id.toggleOption12;
      CheckedTextView toggleOption12 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption12 == null) {
        break missingId;
      }

      id = R.id.toggleOption13;
      CheckedTextView toggleOption13 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption13 == null) {
        break missingId;
      }

      id = R.id.toggleOption2;
      CheckedTextView toggleOption2 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption2 == null) {
        break missingId;
      }

      id = R.id.toggleOption3;
      CheckedTextView toggleOption3 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption3 == null) {
        break missingId;
      }

      id = R.id.toggleOption4;
      CheckedTextView toggleOption4 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption4 == null) {
        break missingId;
      }

      id = R.id.toggleOption5;
      CheckedTextView toggleOption5 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption5 == null) {
        break missingId;
      }

      id = R.id.toggleOption6;
      CheckedTextView toggleOption6 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption6 == null) {
        break missingId;
      }

      id = R.id.toggleOption7;
      CheckedTextView toggleOption7 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption7 == null) {
        break missingId;
      }

      id = R.id.toggleOption8;
      CheckedTextView toggleOption8 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption8 == null) {
        break missingId;
      }

      id = R.id.toggleOption9;
      CheckedTextView toggleOption9 = ViewBindings.findChildViewById(rootView, id);
      if (toggleOption9 == null) {
        break missingId;
      }

      // This root cast sits between lookups. A root that is not a DragSmallVideoLayout throws
      // ClassCastException after the toggles resolve but before bottomBar is checked, so the cast
      // in the constructor call below cannot fail.
      DragSmallVideoLayout draggableRegion = (DragSmallVideoLayout) rootView;

      id = R.id.bottomBar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.faceunityEffects;
      // The effects child must be a FaceUnityEffectsView; a plain view with this id fails the
      // implicit cast.
      FaceUnityEffectsView faceunityEffects = ViewBindings.findChildViewById(rootView, id);
      if (faceunityEffects == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivInviteIcon;
      // ivInviteIcon must be a ShapeableImageView, a narrower type than the other image views, so
      // an ordinary ImageView with this id is rejected by the cast.
      ShapeableImageView ivInviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteIcon == null) {
        break missingId;
      }

      // ivOption1 to ivOption5 share a type but are distinct fields, checked in index order; a
      // missing ivOption3 is reported even when ivOption4 is also absent.
      id = R.id.ivOption1;
      ImageView ivOption1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption1 == null) {
        break missingId;
      }

      id = R.id.ivOption2;
      ImageView ivOption2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption2 == null) {
        break missingId;
      }

      id = R.id.ivOption3;
      ImageView ivOption3 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption3 == null) {
        break missingId;
      }

      id = R.id.ivOption4;
      ImageView ivOption4 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption4 == null) {
        break missingId;
      }

      id = R.id.ivOption5;
      ImageView ivOption5 = ViewBindings.findChildViewById(rootView, id);
      if (ivOption5 == null) {
        break missingId;
      }

      // item is fetched as a plain View because its only use is as the root passed to the nested
      // binding.
      id = R.id.item;
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }
      // The nested bind runs only after item is found; the item field stores the returned binding,
      // not the View.
      ImageTwoTextBinding binding_item = ImageTwoTextBinding.bind(item);

      id = R.id.llOption4;
      // llOption4 is looked up after the nested item binding is built, so a missing llOption4 is
      // reported only after ImageTwoTextBinding.bind has already run.
      LinearLayout llOption4 = ViewBindings.findChildViewById(rootView, id);
      if (llOption4 == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.peersRecyclerView;
      RecyclerView peersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (peersRecyclerView == null) {
        break missingId;
      }

      // Two separate TextureView children are required, previewTextureView and videoTextureView.
      // Each has its own id, so swapping their ids in the layout would swap the fields without any
      // error.
      id = R.id.previewTextureView;
      TextureView previewTextureView = ViewBindings.findChildViewById(rootView, id);
      if (previewTextureView == null) {
        break missingId;
      }

      // The option text views are checked after the option image views, so if ivOption1 and
      // tvOption1 are both missing, only ivOption1 is named.
      id = R.id.tvOption1;
      TextView tvOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1 == null) {
        break missingId;
      }

      id = R.id.tvOption2;
      TextView tvOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2 == null) {
        break missingId;
      }

      id = R.id.tvOption3;
      TextView tvOption3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption3 == null) {
        break missingId;
      }

      id = R.id.tvOption4;
      TextView tvOption4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption4 == null) {
        break missingId;
      }

      id = R.id.tvOption5;
      TextView tvOption5 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption5 == null) {
        break missingId;
      }

      id = R.id.videoTextureView;
      TextureView videoTextureView = ViewBindings.findChildViewById(rootView, id);
      if (videoTextureView == null) {
        break missingId;
      }

      id = R.id.videotime;
      // videotime must be a Chronometer; a plain TextView with this id would fail the implicit
      // cast.
      Chronometer videotime = ViewBindings.findChildViewById(rootView, id);
      if (videotime == null) {
        break missingId;
      }

      // Plain View lookups accept any view class, so only a missing id can make these two fail.
      id = R.id.vtopspace;
      View vtopspace = ViewBindings.findChildViewById(rootView, id);
      if (vtopspace == null) {
        break missingId;
      }

      id = R.id.vweakreminder;
      // vweakreminder is the last lookup; reaching the return below means all forty-three child
      // lookups succeeded.
      View vweakreminder = ViewBindings.findChildViewById(rootView, id);
      if (vweakreminder == null) {
        break missingId;
      }

      // Arguments line up with the constructor parameters by position. Many share a type, such as
      // thirteen CheckedTextViews in a row, so a reordering mistake would still compile.
      return new VideoCallBinding((DragSmallVideoLayout) rootView, panelBottom, panelLeft,
          panelMiddle, panelRight, panelTop, toggleOption1, toggleOption10, toggleOption11,
          toggleOption12, toggleOption13, toggleOption2, toggleOption3, toggleOption4, toggleOption5,
          toggleOption6, toggleOption7, toggleOption8, toggleOption9, draggableRegion, bottomBar,
          faceunityEffects, frameLayout, ivAvatar, ivBackground, ivInviteIcon, ivOption1, ivOption2,
          ivOption3, ivOption4, ivOption5, binding_item, llOption4, marqueeView, peersRecyclerView,
          previewTextureView, tvOption1, tvOption2, tvOption3, tvOption4, tvOption5,
          videoTextureView, videotime, vtopspace, vweakreminder);
    }
    // getResourceName converts the int stored in id into its full resource name, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
