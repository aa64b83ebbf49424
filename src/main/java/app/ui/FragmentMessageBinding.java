/*
 * Holds typed references to the views of the fragment_message layout, looked up once so callers
 * skip repeated lookups. inflate creates the layout and passes it to bind. bind finds each
 * required child by id in a fixed order and stops at the first one missing. When all are found it
 * builds the binding; otherwise it throws with the resource name of the id that failed. The fields
 * are final and are set only by the constructor.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nordeza.tata.im.widget.AutoHidePanelRecyclerView;
import com.youth.banner.Banner;

import app.R;

/**
 * Binds the one-to-one chat page: the banner, the message list, the topic row and the input bar with its panel.
 */
public final class FragmentMessageBinding implements ViewBinding {
  /**
   * This is the layout root, and bind casts the inflated view to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView btnCloseBanner;

  @NonNull
  public final TextView btnEmoji;

  @NonNull
  public final TextView btnGift;

  @NonNull
  public final TextView btnImage;

  @NonNull
  public final TextView btnPanel;

  @NonNull
  public final TextView btnPlus;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView btnSuggest;

  @NonNull
  public final TextView btnVoice;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clNextMsg;

  @NonNull
  public final ConstraintLayout clTopic;

  @NonNull
  public final EditText etText;

  @NonNull
  public final TextView keyboardSwitch;

  @NonNull
  public final FrameLayout panelEmotion;

  /**
   * The field is typed AutoHidePanelRecyclerView, so the view under its id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final AutoHidePanelRecyclerView rvMsg;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final TextView tvAddTopic;

  @NonNull
  public final TextView tvVideoFreeGuide;

  @NonNull
  public final TextView voiceButton;

  public FragmentMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner, @NonNull TextView btnCloseBanner, @NonNull TextView btnEmoji, @NonNull TextView btnGift, @NonNull TextView btnImage, @NonNull TextView btnPanel, @NonNull TextView btnPlus, @NonNull TextView btnSend, @NonNull TextView btnSuggest, @NonNull TextView btnVoice, @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clNextMsg, @NonNull ConstraintLayout clTopic, @NonNull EditText etText, @NonNull TextView keyboardSwitch, @NonNull FrameLayout panelEmotion, @NonNull AutoHidePanelRecyclerView rvMsg, @NonNull RecyclerView rvTopic, @NonNull TextView tvAddTopic, @NonNull TextView tvVideoFreeGuide, @NonNull TextView voiceButton) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnCloseBanner = btnCloseBanner;
    this.btnEmoji = btnEmoji;
    this.btnGift = btnGift;
    this.btnImage = btnImage;
    this.btnPanel = btnPanel;
    this.btnPlus = btnPlus;
    this.btnSend = btnSend;
    this.btnSuggest = btnSuggest;
    this.btnVoice = btnVoice;
    this.clBanner = clBanner;
    this.clNextMsg = clNextMsg;
    this.clTopic = clTopic;
    this.etText = etText;
    this.keyboardSwitch = keyboardSwitch;
    this.panelEmotion = panelEmotion;
    this.rvMsg = rvMsg;
    this.rvTopic = rvTopic;
    this.tvAddTopic = tvAddTopic;
    this.tvVideoFreeGuide = tvVideoFreeGuide;
    this.voiceButton = voiceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was cast and stored, the same view bind was given.
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, while parent
    // still supplies layout params; the view is then added by hand only when asked.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate, so a layout missing any required id fails here rather than later
    // at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the block can name the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, so only a full set of views reaches
    // the return inside it.
    missingId: {
      // findChildViewById searches the descendants of rootView. id is set before each lookup, so
      // it always names the current one.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_close_banner;
      TextView btnCloseBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseBanner == null) {
        break missingId;
      }

      id = R.id.btn_emoji;
      TextView btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      TextView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btn_image;
      TextView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_panel;
      TextView btnPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnPanel == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      TextView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_suggest;
      TextView btnSuggest = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggest == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      TextView btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.cl_next_msg;
      ConstraintLayout clNextMsg = ViewBindings.findChildViewById(rootView, id);
      if (clNextMsg == null) {
        break missingId;
      }

      id = R.id.cl_topic;
      ConstraintLayout clTopic = ViewBindings.findChildViewById(rootView, id);
      if (clTopic == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.keyboard_switch;
      TextView keyboardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (keyboardSwitch == null) {
        break missingId;
      }

      id = R.id.panel_emotion;
      FrameLayout panelEmotion = ViewBindings.findChildViewById(rootView, id);
      if (panelEmotion == null) {
        break missingId;
      }

      // The message list is looked up under R.id.wi; a view of another class at that id would fail
      // with ClassCastException on this assignment.
      id = R.id.wi;
      AutoHidePanelRecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = R.id.tv_add_topic;
      TextView tvAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTopic == null) {
        break missingId;
      }

      id = R.id.tv_video_free_guide;
      TextView tvVideoFreeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFreeGuide == null) {
        break missingId;
      }

      id = R.id.voice_button;
      TextView voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout. The arguments must follow the
      // constructor's parameter order, since many of them share the type TextView and a swap would
      // still compile.
      return new FragmentMessageBinding((ConstraintLayout) rootView, banner, btnCloseBanner, btnEmoji, btnGift, btnImage, btnPanel, btnPlus, btnSend, btnSuggest, btnVoice, clBanner, clNextMsg, clTopic, etText, keyboardSwitch, panelEmotion, rvMsg, rvTopic, tvAddTopic, tvVideoFreeGuide, voiceButton);
    }
    // Turns the int id into its full resource name, so a missing btn_emoji is reported in the form
    // package:id/btn_emoji instead of as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any required view absent from the layout ends here, so a half-filled binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
