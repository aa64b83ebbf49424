/*
 * Binds the recycler_page layout: a RelativeLayout root holding three labels, a container, a
 * button, a RecyclerView, a RadioGroup, a NestedScrollView and a title bar. inflate creates the
 * tree detached, adds it to the parent when asked, and passes the root to bind. bind resolves the
 * nine children by id in constructor-argument order and constructs the binding only when all are
 * found. Otherwise it throws NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.tata.common.widget.BaseTitleBar;

import app.R;

public final class RecyclerPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final Button button;

  /**
   * Parameter order matches bind's lookup order and differs from field order. label1, label2 and
   * label3 are split around container but share a type, so swapping two labels compiles silently.
   */
  public RecyclerPageBinding(@NonNull RelativeLayout rootView, @NonNull TextView label1,
      @NonNull LinearLayout container, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull Button button, @NonNull RecyclerView recyclerView, @NonNull RadioGroup radioGroup,
      @NonNull NestedScrollView scrollView, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.label1 = label1;
    this.container = container;
    this.label2 = label2;
    this.label3 = label3;
    this.button = button;
    this.recyclerView = recyclerView;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which is what bind
    // must receive; the parent, if any, only shapes layout params.
    View root = inflater.inflate(R.layout.recycler_page, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Every lookup shares one error path: a null result breaks out of the block with id set to
    // that lookup's id.
    missingId: {
      id = R.id.recycler_page_label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.recycler_page_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler_page_label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.recycler_page_label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.recycler_page_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The RecyclerView, RadioGroup and scroll view are only located here. No adapter, layout
      // manager or listener is set in this class, so callers configure them after binding.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout. Argument order
      // must match the constructor exactly.
      return new RecyclerPageBinding((RelativeLayout) rootView, label1, container, label2, label3,
          button, recyclerView, radioGroup, scrollView, titleBar);
    }
    // A missing recycler_view, for example, yields a message ending in "id/recycler_view",
    // provided every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
