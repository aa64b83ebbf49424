/*
 * Holds the views of the dialog_topic_female layout under a LinearLayout root: a top add text, the
 * RecyclerView list, the empty-state LinearLayout and a second add button. The dialog code can
 * reach the list, the empty view and both add texts without further lookups. inflate passes the
 * new root to bind, which checks tv_add, recycler_view, ll_empty and btn_add in that order and
 * throws on the first missing id.
 */
package app.ui;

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

import app.R;

/**
 * Binds the common-words dialog: its list, the empty view and the two add buttons.
 */
public final class TopicFemaleDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView btnAdd;

  public TopicFemaleDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdd, @NonNull RecyclerView recyclerView, @NonNull LinearLayout llEmpty, @NonNull TextView btnAdd) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
    this.recyclerView = recyclerView;
    this.llEmpty = llEmpty;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicFemaleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicFemaleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the root goes into parent through addView, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_topic_female, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicFemaleDialogBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView lookup is typed. A view of another class under recycler_view fails the cast
    // rather than reaching the missing-view branch.
    missingId: {
      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      return new TopicFemaleDialogBinding((LinearLayout) rootView, tvAdd, recyclerView, llEmpty, btnAdd);
    }
    // If tv_add, recycler_view and ll_empty are found but btn_add is not, id is R.id.btn_add here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
