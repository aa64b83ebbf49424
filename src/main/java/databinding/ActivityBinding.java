/*
 * Binds the activity_editor screen: inflate builds the layout and bind resolves its twenty-seven
 * child views, eleven of them ItemView rows, into final fields in one pass. Lookups run in the
 * order the fields are declared, and any absent child aborts binding with a NullPointerException
 * naming the first one found missing. A returned instance therefore holds every view, and each
 * field keeps the exact widget type the layout must provide.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordeza.tata.common.widget.itemview.ItemView;
import app.config.R;

/**
 * Holds direct references to the views of the activity_editor layout (EditorActivity).
 */
public final class ActivityBinding implements ViewBinding {
  /**
   * The inflated root; bind takes it by cast, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView saveBtn;

  /**
   * Typed as plain View, so only View methods such as visibility are reachable; any richer type
   * needs a cast by the caller.
   */
  @NonNull
  public final View loadingLottie;

  @NonNull
  public final View noNetworkLayout;

  /**
   * Typed View like loadingLottie and noNetworkLayout, so callers can show or hide it but must
   * cast for anything type-specific.
   */
  @NonNull
  public final View container;

  @NonNull
  public final ImageView portraitIv;

  /**
   * A plain View too; its concrete widget class is not fixed by this binding.
   */
  @NonNull
  public final View clRealAuth;

  /**
   * First of eleven ItemView rows, each bound by its own id and checked in the order declared
   * here.
   */
  @NonNull
  public final ItemView itemNickname;

  @NonNull
  public final ItemView itemBirthday;

  @NonNull
  public final ItemView itemHeight;

  @NonNull
  public final ItemView itemWeight;

  @NonNull
  public final ItemView itemProfession;

  @NonNull
  public final ItemView itemIncome;

  @NonNull
  public final ItemView itemHometown;

  @NonNull
  public final ItemView itemAddress;

  @NonNull
  public final ItemView itemTarget;

  @NonNull
  public final ItemView itemSelfGoodTag;

  @NonNull
  public final ItemView itemExpectTag;

  @NonNull
  public final LinearLayout wishLayout;

  @NonNull
  public final LinearLayout audioSignLayout;

  /**
   * Typed CheckBox; if the view carrying audio_sign_play_iv were another class, the assignment in
   * bind would throw ClassCastException, not the missing-view error.
   */
  @NonNull
  public final CheckBox audioSignPlayIv;

  @NonNull
  public final ProgressBar audioSignProgress;

  @NonNull
  public final TextView audioSignLength;

  @NonNull
  public final RelativeLayout videoCoverLayout;

  @NonNull
  public final ImageView videoCoverIv;

  /**
   * Last view checked by bind, so it is named in the error only when every earlier lookup
   * succeeded.
   */
  @NonNull
  public final RecyclerView recordList;

  public ActivityBinding(@NonNull LinearLayout root, @NonNull ImageView leftIv, @NonNull TextView titleTv, @NonNull TextView saveBtn, @NonNull View loadingLottie, @NonNull View noNetworkLayout, @NonNull View container, @NonNull ImageView portraitIv, @NonNull View clRealAuth, @NonNull ItemView itemNickname, @NonNull ItemView itemBirthday, @NonNull ItemView itemHeight, @NonNull ItemView itemWeight, @NonNull ItemView itemProfession, @NonNull ItemView itemIncome, @NonNull ItemView itemHometown, @NonNull ItemView itemAddress, @NonNull ItemView itemTarget, @NonNull ItemView itemSelfGoodTag, @NonNull ItemView itemExpectTag, @NonNull LinearLayout wishLayout, @NonNull LinearLayout audioSignLayout, @NonNull CheckBox audioSignPlayIv, @NonNull ProgressBar audioSignProgress, @NonNull TextView audioSignLength, @NonNull RelativeLayout videoCoverLayout, @NonNull ImageView videoCoverIv, @NonNull RecyclerView recordList) {
    this.root = root;
    this.leftIv = leftIv;
    this.titleTv = titleTv;
    this.saveBtn = saveBtn;
    this.loadingLottie = loadingLottie;
    this.noNetworkLayout = noNetworkLayout;
    this.container = container;
    this.portraitIv = portraitIv;
    this.clRealAuth = clRealAuth;
    this.itemNickname = itemNickname;
    this.itemBirthday = itemBirthday;
    this.itemHeight = itemHeight;
    this.itemWeight = itemWeight;
    this.itemProfession = itemProfession;
    this.itemIncome = itemIncome;
    this.itemHometown = itemHometown;
    this.itemAddress = itemAddress;
    this.itemTarget = itemTarget;
    this.itemSelfGoodTag = itemSelfGoodTag;
    this.itemExpectTag = itemExpectTag;
    this.wishLayout = wishLayout;
    this.audioSignLayout = audioSignLayout;
    this.audioSignPlayIv = audioSignPlayIv;
    this.audioSignProgress = audioSignProgress;
    this.audioSignLength = audioSignLength;
    this.videoCoverLayout = videoCoverLayout;
    this.videoCoverIv = videoCoverIv;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the root detached until the explicit
    // addView, so it is attached at most once; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so inflated trees and externally supplied trees pass the
    // same presence checks.
    return bind(root);
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    // A labelled block: each failed lookup breaks to the code after it, skipping the return, with
    // id left at the failing lookup.
    missingId: {
      // Order matters for the message: if left_iv and record_list are both absent, only left_iv is
      // reported, since the first break ends the search.
      id = R.id.left_iv;
      // findChildViewById searches each child subtree in turn and returns the first match, so an
      // id used twice binds its earliest occurrence.
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.loading_lottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      id = R.id.no_network_layout;
      View noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }

      // The id container is matched among the root's descendants only; the root view itself is
      // never tested, even if it carried that id.
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.portrait_iv;
      ImageView portraitIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.cl_real_auth;
      View clRealAuth = ViewBindings.findChildViewById(rootView, id);
      if (clRealAuth == null) {
        break missingId;
      }

      // The eleven ItemView lookups share one pattern; a missing row stops binding before any
      // later row or section is checked.
      id = R.id.item_nickname;
      ItemView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_birthday;
      ItemView itemBirthday = ViewBindings.findChildViewById(rootView, id);
      if (itemBirthday == null) {
        break missingId;
      }

      id = R.id.item_height;
      ItemView itemHeight = ViewBindings.findChildViewById(rootView, id);
      if (itemHeight == null) {
        break missingId;
      }

      id = R.id.item_weight;
      ItemView itemWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemWeight == null) {
        break missingId;
      }

      id = R.id.item_profession;
      ItemView itemProfession = ViewBindings.findChildViewById(rootView, id);
      if (itemProfession == null) {
        break missingId;
      }

      id = R.id.item_income;
      ItemView itemIncome = ViewBindings.findChildViewById(rootView, id);
      if (itemIncome == null) {
        break missingId;
      }

      id = R.id.item_hometown;
      ItemView itemHometown = ViewBindings.findChildViewById(rootView, id);
      if (itemHometown == null) {
        break missingId;
      }

      id = R.id.item_address;
      ItemView itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.item_target;
      ItemView itemTarget = ViewBindings.findChildViewById(rootView, id);
      if (itemTarget == null) {
        break missingId;
      }

      id = R.id.item_self_good_tag;
      ItemView itemSelfGoodTag = ViewBindings.findChildViewById(rootView, id);
      if (itemSelfGoodTag == null) {
        break missingId;
      }

      id = R.id.item_expect_tag;
      ItemView itemExpectTag = ViewBindings.findChildViewById(rootView, id);
      if (itemExpectTag == null) {
        break missingId;
      }

      // From here the lookups cover the wish, audio-sign and video-cover views before the record
      // list.
      id = R.id.wish_layout;
      LinearLayout wishLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishLayout == null) {
        break missingId;
      }

      id = R.id.audio_sign_layout;
      LinearLayout audioSignLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioSignLayout == null) {
        break missingId;
      }

      // A view found here but of another class throws ClassCastException on assignment, escaping
      // the missing-id report below.
      id = R.id.audio_sign_play_iv;
      CheckBox audioSignPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (audioSignPlayIv == null) {
        break missingId;
      }

      id = R.id.audio_sign_progress;
      ProgressBar audioSignProgress = ViewBindings.findChildViewById(rootView, id);
      if (audioSignProgress == null) {
        break missingId;
      }

      id = R.id.audio_sign_length;
      TextView audioSignLength = ViewBindings.findChildViewById(rootView, id);
      if (audioSignLength == null) {
        break missingId;
      }

      id = R.id.video_cover_layout;
      RelativeLayout videoCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverLayout == null) {
        break missingId;
      }

      id = R.id.video_cover_iv;
      ImageView videoCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverIv == null) {
        break missingId;
      }

      id = R.id.record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      // Runs only after all twenty-seven lookups succeed, so the instance never holds a null view.
      return new ActivityBinding((LinearLayout) rootView, leftIv, titleTv, saveBtn, loadingLottie, noNetworkLayout, container, portraitIv, clRealAuth, itemNickname, itemBirthday, itemHeight, itemWeight, itemProfession, itemIncome, itemHometown, itemAddress, itemTarget, itemSelfGoodTag, itemExpectTag, wishLayout, audioSignLayout, audioSignPlayIv, audioSignProgress, audioSignLength, videoCoverLayout, videoCoverIv, recordList);
    }
    // getResourceName expands the failing numeric id into its package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
