/*
 * Binds the content_panel layout: inflate creates the tree and bind resolves twenty-three child
 * views by id beneath the ConstraintLayout root, giving one object that holds all of them plus the
 * root. The children are five ConstraintLayouts, ten CheckedTextViews, five Lottie animation
 * views, two TextViews and one plain divider View. Binding is all or nothing: the first absent id
 * ends the search with an exception, so bind never returns a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ContentPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layoutA;

  @NonNull
  public final ConstraintLayout layoutB;

  @NonNull
  public final ConstraintLayout layoutC;

  @NonNull
  public final ConstraintLayout layoutD;

  @NonNull
  public final ConstraintLayout layoutE;

  @NonNull
  public final CheckedTextView checkA;

  @NonNull
  public final CheckedTextView checkB;

  @NonNull
  public final CheckedTextView checkC;

  @NonNull
  public final CheckedTextView checkD;

  @NonNull
  public final CheckedTextView checkE;

  /**
   * Typed as plain View, so the element under panel_divider may be of any view class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LottieAnimationView animA;

  @NonNull
  public final LottieAnimationView animB;

  @NonNull
  public final LottieAnimationView animC;

  @NonNull
  public final LottieAnimationView animD;

  @NonNull
  public final LottieAnimationView animE;

  @NonNull
  public final CheckedTextView checkF;

  @NonNull
  public final TextView textA;

  @NonNull
  public final CheckedTextView checkG;

  @NonNull
  public final CheckedTextView checkH;

  @NonNull
  public final CheckedTextView checkI;

  @NonNull
  public final CheckedTextView checkJ;

  @NonNull
  public final TextView textB;

  public ContentPanelBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layoutA,
      @NonNull ConstraintLayout layoutB, @NonNull ConstraintLayout layoutC,
      @NonNull ConstraintLayout layoutD, @NonNull ConstraintLayout layoutE,
      @NonNull CheckedTextView checkA, @NonNull CheckedTextView checkB,
      @NonNull CheckedTextView checkC, @NonNull CheckedTextView checkD,
      @NonNull CheckedTextView checkE, @NonNull View divider, @NonNull LottieAnimationView animA,
      @NonNull LottieAnimationView animB, @NonNull LottieAnimationView animC,
      @NonNull LottieAnimationView animD, @NonNull LottieAnimationView animE,
      @NonNull CheckedTextView checkF, @NonNull TextView textA, @NonNull CheckedTextView checkG,
      @NonNull CheckedTextView checkH, @NonNull CheckedTextView checkI,
      @NonNull CheckedTextView checkJ, @NonNull TextView textB) {
    this.root = root;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.layoutE = layoutE;
    this.checkA = checkA;
    this.checkB = checkB;
    this.checkC = checkC;
    this.checkD = checkD;
    this.checkE = checkE;
    this.divider = divider;
    this.animA = animA;
    this.animB = animB;
    this.animC = animC;
    this.animD = animD;
    this.animE = animE;
    this.checkF = checkF;
    this.textA = textA;
    this.checkG = checkG;
    this.checkH = checkH;
    this.checkI = checkI;
    this.checkJ = checkJ;
    this.textB = textB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind was given, after its cast to ConstraintLayout.
    return root;
  }

  @NonNull
  public static ContentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; attaching happens in the branch
    // below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ContentPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters; if several ids are missing, only
      // the earliest here is reported, so with check_c and anim_a both absent the message names
      // check_c.
      id = R.id.layout_a;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // with ClassCastException at this assignment rather than with the missing-view exception.
      ConstraintLayout layoutA = ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      id = R.id.layout_b;
      ConstraintLayout layoutB = ViewBindings.findChildViewById(rootView, id);
      if (layoutB == null) {
        break missingId;
      }

      id = R.id.layout_c;
      ConstraintLayout layoutC = ViewBindings.findChildViewById(rootView, id);
      if (layoutC == null) {
        break missingId;
      }

      id = R.id.layout_d;
      ConstraintLayout layoutD = ViewBindings.findChildViewById(rootView, id);
      if (layoutD == null) {
        break missingId;
      }

      id = R.id.layout_e;
      ConstraintLayout layoutE = ViewBindings.findChildViewById(rootView, id);
      if (layoutE == null) {
        break missingId;
      }

      id = R.id.check_a;
      CheckedTextView checkA = ViewBindings.findChildViewById(rootView, id);
      if (checkA == null) {
        break missingId;
      }

      id = R.id.check_b;
      CheckedTextView checkB = ViewBindings.findChildViewById(rootView, id);
      if (checkB == null) {
        break missingId;
      }

      id = R.id.check_c;
      CheckedTextView checkC = ViewBindings.findChildViewById(rootView, id);
      if (checkC == null) {
        break missingId;
      }

      id = R.id.check_d;
      CheckedTextView checkD = ViewBindings.findChildViewById(rootView, id);
      if (checkD == null) {
        break missingId;
      }

      id = R.id.check_e;
      CheckedTextView checkE = ViewBindings.findChildViewById(rootView, id);
      if (checkE == null) {
        break missingId;
      }

      // The id here is panel_divider, which differs from the field name divider.
      id = R.id.panel_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Lottie animation views are found like any other child; nothing here loads or starts an
      // animation.
      id = R.id.anim_a;
      LottieAnimationView animA = ViewBindings.findChildViewById(rootView, id);
      if (animA == null) {
        break missingId;
      }

      id = R.id.anim_b;
      LottieAnimationView animB = ViewBindings.findChildViewById(rootView, id);
      if (animB == null) {
        break missingId;
      }

      id = R.id.anim_c;
      LottieAnimationView animC = ViewBindings.findChildViewById(rootView, id);
      if (animC == null) {
        break missingId;
      }

      id = R.id.anim_d;
      LottieAnimationView animD = ViewBindings.findChildViewById(rootView, id);
      if (animD == null) {
        break missingId;
      }

      id = R.id.anim_e;
      LottieAnimationView animE = ViewBindings.findChildViewById(rootView, id);
      if (animE == null) {
        break missingId;
      }

      id = R.id.check_f;
      CheckedTextView checkF = ViewBindings.findChildViewById(rootView, id);
      if (checkF == null) {
        break missingId;
      }

      id = R.id.text_a;
      TextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = R.id.check_g;
      CheckedTextView checkG = ViewBindings.findChildViewById(rootView, id);
      if (checkG == null) {
        break missingId;
      }

      id = R.id.check_h;
      CheckedTextView checkH = ViewBindings.findChildViewById(rootView, id);
      if (checkH == null) {
        break missingId;
      }

      id = R.id.check_i;
      CheckedTextView checkI = ViewBindings.findChildViewById(rootView, id);
      if (checkI == null) {
        break missingId;
      }

      id = R.id.check_j;
      CheckedTextView checkJ = ViewBindings.findChildViewById(rootView, id);
      if (checkJ == null) {
        break missingId;
      }

      id = R.id.text_b;
      TextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      // The root cast happens only after all twenty-three lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException only when every child is present.
      return new ContentPanelBinding((ConstraintLayout) rootView, layoutA, layoutB, layoutC,
          layoutD, layoutE, checkA, checkB, checkC, checkD, checkE, divider, animA, animB, animC,
          animD, animE, checkF, textA, checkG, checkH, checkI, checkJ, textB);
    }
    // Reached only through a break, with id holding the first missing view; getResourceName turns
    // it into the full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, keeping the non-null return
    // contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
