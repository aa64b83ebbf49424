/*
 * Binds the lottie_status layout, whose ConstraintLayout root holds two groups, two panels, two
 * rows, two Lottie animation views and six text views, and exposes each of them as a final field.
 * bind looks the children up one at a time under the root and builds the object only once every
 * lookup has succeeded. The first lookup that fails ends in a NullPointerException naming the
 * missing id. inflate creates the view tree, optionally attaches it to a parent and then hands the
 * root to bind, so both entry points produce the same checked binding.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import resources.R;

public final class LottieStatusBinding implements ViewBinding {
    /**
     * This is the object getRoot returns; bind stores the same ConstraintLayout here and in
     * rootLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is a ConstraintLayout Group helper, so changing its visibility affects the views it
     * references rather than a child container.
     */
    @NonNull
    public final Group firstGroup;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final ConstraintLayout firstPanel;

    @NonNull
    public final ConstraintLayout secondPanel;

    /** The root view again, exposed as a field of its own. */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LottieAnimationView firstAnimation;

    @NonNull
    public final LottieAnimationView secondAnimation;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    /**
     * Stores each argument as given, in parameter order, with no checks. bind passes the root both
     * as the first and as the sixth argument.
     */
    public LottieStatusBinding(@NonNull ConstraintLayout constraintLayout2, @NonNull Group group, @NonNull Group group2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout16, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LottieAnimationView lottieAnimationView, @NonNull LottieAnimationView lottieAnimationView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = constraintLayout2;
        this.firstGroup = group;
        this.secondGroup = group2;
        this.firstPanel = constraintLayout3;
        this.secondPanel = constraintLayout4;
        this.rootLayout = constraintLayout16;
        this.firstRow = linearLayout;
        this.secondRow = linearLayout2;
        this.firstAnimation = lottieAnimationView;
        this.secondAnimation = lottieAnimationView2;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.sixthText = textView6;
    }

    @NonNull
    public static LottieStatusBinding bind(@NonNull View view) {
        // nViewId is updated before every lookup. When a lookup returns null it still holds the id
        // that failed, so the error at the end can name it.
        int nViewId = R.id.first_group;
        // findChildViewById searches only under the given root and returns null when no view has
        // the id. The cast throws ClassCastException if the view it finds is of another type.
        Group group = (Group) ViewBindings.findChildViewById(view, nViewId);
        if (group != null) {
            nViewId = R.id.second_group;
            Group group2 = (Group) ViewBindings.findChildViewById(view, nViewId);
            if (group2 != null) {
                nViewId = R.id.first_panel;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, nViewId);
                if (constraintLayout != null) {
                    nViewId = R.id.second_panel;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, nViewId);
                    if (constraintLayout2 != null) {
                        // The root is cast here, after both panels have been found. A root that is
                        // not a ConstraintLayout throws ClassCastException, not the missing-view
                        // error.
                        ConstraintLayout constraintLayout16 = (ConstraintLayout) view;
                        nViewId = R.id.first_row;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, nViewId);
                        if (linearLayout != null) {
                            nViewId = R.id.second_row;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, nViewId);
                            if (linearLayout2 != null) {
                                nViewId = R.id.first_animation;
                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, nViewId);
                                if (lottieAnimationView != null) {
                                    nViewId = R.id.second_animation;
                                    LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, nViewId);
                                    if (lottieAnimationView2 != null) {
                                        nViewId = R.id.first_text;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, nViewId);
                                        if (textView != null) {
                                            nViewId = R.id.second_text;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, nViewId);
                                            if (textView2 != null) {
                                                nViewId = R.id.third_text;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, nViewId);
                                                if (textView3 != null) {
                                                    nViewId = R.id.fourth_text;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, nViewId);
                                                    if (textView4 != null) {
                                                        nViewId = R.id.fifth_text;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, nViewId);
                                                        if (textView5 != null) {
                                                            nViewId = R.id.sixth_text;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, nViewId);
                                                            if (textView6 != null) {
                                                                // constraintLayout16 is passed twice, so both
                                                                // rootView and rootLayout receive the root.
                                                                LottieStatusBinding lottieStatusBinding = new LottieStatusBinding(
                                                                        constraintLayout16,
                                                                        group, group2, constraintLayout, constraintLayout2,
                                                                        constraintLayout16, linearLayout, linearLayout2,
                                                                        lottieAnimationView, lottieAnimationView2, textView,
                                                                        textView2,
                                                                        textView3, textView4, textView5, textView6);
                                                                return lottieStatusBinding;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if both groups and
        // first_panel exist but second_panel does not, nViewId holds second_panel's id and the
        // message ends with that view's full resource name. The lookups run in a fixed order, so
        // when several views are missing only the first in that order is reported.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(nViewId)));
    }

    @NonNull
    public static LottieStatusBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater applies no parent layout parameters to the root and nothing
        // is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LottieStatusBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean z) {
        // attachToRoot is false, so the inflater uses viewGroup only for layout parameters.
        // Attaching happens just below when z is true, and that needs a non-null viewGroup or
        // addView throws NullPointerException.
        View viewInflate = layoutInflater.inflate(R.layout.lottie_status, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        // bind runs after attaching, so if a child is missing the exception is thrown with the
        // view already added to viewGroup.
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as rootLayout.
        return rootView;
    }
}
