/*
 * Holds the nine views of the item_phrase layout: a LinearLayout root with number, picture, voice
 * and text views, a review-state text, an edit text, a divider view and an add row. inflate builds
 * the layout and passes its root to bind, and bind may also be called on a root inflated
 * elsewhere. Lookups run in a fixed order and the first absent id aborts with an exception, so an
 * instance from bind carries all eight children.
 */
package app.ui;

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

import app.R;

/**
 * Binds one common word on its page: number, picture, voice, text, its review state and the add row.
 */
public final class ItemPhraseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvAudit;

  /**
   * ivEdit is typed TextView, so the view under iv_edit must be a TextView or the cast on lookup
   * fails.
   */
  @NonNull
  public final TextView ivEdit;

  /**
   * line is kept as a plain View, so any view class is accepted under R.id.line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAdd;

  public ItemPhraseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivIcon, @NonNull TextView tvVoice, @NonNull TextView tvContent, @NonNull TextView tvAudit, @NonNull TextView ivEdit, @NonNull View line, @NonNull LinearLayout llAdd) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivIcon = ivIcon;
    this.tvVoice = tvVoice;
    this.tvContent = tvContent;
    this.tvAudit = tvAudit;
    this.ivEdit = ivEdit;
    this.line = line;
    this.llAdd = llAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhraseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhraseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a child is absent the break leaves id naming
    // it. For example, a layout lacking ll_add passes the first seven checks and the exception
    // reports ll_add.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_audit;
      TextView tvAudit = ViewBindings.findChildViewById(rootView, id);
      if (tvAudit == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      TextView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      return new ItemPhraseBinding((LinearLayout) rootView, tvTitle, ivIcon, tvVoice, tvContent, tvAudit, ivEdit, line, llAdd);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
