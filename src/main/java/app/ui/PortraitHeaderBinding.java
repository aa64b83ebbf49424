/*
 * Binds the portrait_header layout: a ConstraintLayout root with a header container, a content
 * frame, an included header bar, two images, two portrait views, a divider, a title bar and two
 * labels. bind finds each child under the root in a fixed order and turns the included header bar
 * into its own HeaderBarBinding. It constructs the object only after every lookup has succeeded.
 * inflate builds the tree, optionally attaches it to a parent and then calls bind, so the result
 * is the same whichever entry point is used.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.tata.common.view.PortraitView;
import com.nordeza.tata.common.widget.BaseTitleBar;

import app.binding2.HeaderBarBinding;

import resources.R;

public final class PortraitHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * This is a nested binding rather than a view; it wraps the view found under the header_bar
     * id.
     */
    @NonNull
    public final HeaderBarBinding headerBar;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final PortraitView firstPortrait;

    @NonNull
    public final PortraitView secondPortrait;

    /**
     * Kept as a plain View because bind applies no cast to it.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    /**
     * Stores the arguments as given; bind passes the root, cast to ConstraintLayout, as the first
     * one.
     */
    public PortraitHeaderBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout constraintLayout2, @NonNull FrameLayout frameLayout,
            @NonNull HeaderBarBinding headerBarBinding, @NonNull ImageView imageView, @NonNull ImageView imageView2,
            @NonNull PortraitView portraitView, @NonNull PortraitView portraitView2, @NonNull View view,
            @NonNull BaseTitleBar baseTitleBar, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.headerContainer = constraintLayout2;
        this.contentFrame = frameLayout;
        this.headerBar = headerBarBinding;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.firstPortrait = portraitView;
        this.secondPortrait = portraitView2;
        this.dividerView = view;
        this.titleBar = baseTitleBar;
        this.firstLabel = textView;
        this.secondLabel = textView2;
    }

    @NonNull
    public static PortraitHeaderBinding bind(@NonNull View view) {
        // nViewId always holds the id of the lookup in progress. That is the id the final
        // exception reports when the lookup comes back null.
        int nViewId = R.id.header_container;
        // The lookup searches only under the given root and returns null when the id is absent.
        // The cast throws ClassCastException if the view found has another type.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, nViewId);
        if (constraintLayout != null) {
            nViewId = R.id.content_frame;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, nViewId);
            if (frameLayout != null) {
                nViewId = R.id.header_bar;
                // The included header bar is fetched as a plain View so that HeaderBarBinding.bind
                // can bind its children. That nested bind runs before the remaining lookups here.
                View viewFindChildViewById = ViewBindings.findChildViewById(view, nViewId);
                if (viewFindChildViewById != null) {
                    HeaderBarBinding headerBarBindingBind = HeaderBarBinding.bind(viewFindChildViewById);
                    nViewId = R.id.first_image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, nViewId);
                    if (imageView != null) {
                        nViewId = R.id.second_image;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, nViewId);
                        if (imageView2 != null) {
                            nViewId = R.id.first_portrait;
                            PortraitView portraitView = (PortraitView) ViewBindings.findChildViewById(view, nViewId);
                            if (portraitView != null) {
                                nViewId = R.id.second_portrait;
                                PortraitView portraitView2 = (PortraitView) ViewBindings.findChildViewById(view, nViewId);
                                if (portraitView2 != null) {
                                    nViewId = R.id.divider_view;
                                    // There is no cast here, so a view of any type with this id is
                                    // accepted.
                                    View viewFindChildViewById2 = ViewBindings.findChildViewById(view, nViewId);
                                    if (viewFindChildViewById2 != null) {
                                        nViewId = R.id.title_bar;
                                        BaseTitleBar baseTitleBar = (BaseTitleBar) ViewBindings.findChildViewById(view, nViewId);
                                        if (baseTitleBar != null) {
                                            nViewId = R.id.first_label;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, nViewId);
                                            if (textView != null) {
                                                nViewId = R.id.second_label;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, nViewId);
                                                if (textView2 != null) {
                                                    // The root is cast only here, after all children
                                                    // have been found. A root of another type throws
                                                    // ClassCastException instead of the missing-view
                                                    // error.
                                                    PortraitHeaderBinding portraitHeaderBinding = new PortraitHeaderBinding(
                                                            (ConstraintLayout) view, constraintLayout, frameLayout,
                                                            headerBarBindingBind, imageView, imageView2, portraitView,
                                                            portraitView2, viewFindChildViewById2, baseTitleBar,
                                                            textView, textView2);
                                                    return portraitHeaderBinding;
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
        // This is reached when any lookup returns null. For example, with every view present
        // except first_label, nViewId holds first_label's id and the message ends with its full
        // resource name. If several views are missing, only the earliest in lookup order is named.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(nViewId)));
    }

    @NonNull
    public static PortraitHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, no parent layout parameters are applied to the root and nothing is
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PortraitHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean z) {
        // The parent only supplies layout parameters here and attaching is done below. z true with
        // a null viewGroup makes addView throw NullPointerException.
        View viewInflate = layoutInflater.inflate(R.layout.portrait_header, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        // Attaching comes before bind, so a missing child throws after the view has already been
        // added to viewGroup.
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
