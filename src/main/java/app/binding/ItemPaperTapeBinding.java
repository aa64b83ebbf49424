/*
 * Inflates or wraps the item_paper_tape layout and resolves five views under its ConstraintLayout
 * root: two image views, two text views and a TagHomeView. inflate delegates to bind, which checks
 * each id in turn and only then calls the private constructor, so a returned binding never carries
 * a null view. The fields are final and public, and getRoot returns the root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.nordeza.tata.common.view.TagHomeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/** Binds item_paper_tape: a paper-tape row (portrait, title, tags, content, voice mark). */
public final class ItemPaperTapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioSignIv;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final ImageView portraitIv;

  @NonNull
  public final TagHomeView tagView;

  @NonNull
  public final TextView title;

  private ItemPaperTapeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView audioSignIv, @NonNull TextView introduceTv, @NonNull ImageView portraitIv, @NonNull TagHomeView tagView, @NonNull TextView title) {
    this.rootView = rootView;
    this.audioSignIv = audioSignIv;
    this.introduceTv = introduceTv;
    this.portraitIv = portraitIv;
    this.tagView = tagView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaperTapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaperTapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters from that container, while attachToRoot
    // false keeps the inflated root as the return value. The optional addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_paper_tape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaperTapeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run audio_sign_iv, introduce_tv, portrait_iv, tag_view, then title. id keeps the
    // last one tried, so the first absent view is the one named in the exception.
    missingId: {
      id = R.id.audio_sign_iv;
      ImageView audioSignIv = ViewBindings.findChildViewById(rootView, id);
      if (audioSignIv == null) {
        break missingId;
      }

      id = R.id.introduce_tv;
      TextView introduceTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.portrait_iv;
      ImageView portraitIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.tag_view;
      TagHomeView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // The search for title is limited to the views under this rootView, so views with the same
      // id elsewhere in the app are not matched.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPaperTapeBinding((ConstraintLayout) rootView, audioSignIv, introduceTv, portraitIv, tagView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
