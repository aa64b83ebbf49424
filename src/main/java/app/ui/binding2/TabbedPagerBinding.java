/*
 * Gives typed access to the tabbed_pager layout: an app bar, a button, an image, a MagicIndicator,
 * a title bar, three TextViews and a ViewPager2, all under a CoordinatorLayout root. inflate
 * creates the tree from the layout resource and passes its root to bind. bind resolves ten ids in
 * a fixed order and builds the holder only when all of them are present. A missing id throws an
 * exception naming it; a root that is not a CoordinatorLayout throws a ClassCastException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.nordeza.tata.common.widget.BaseTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout {@code tabbed_pager}.
 */
public final class TabbedPagerBinding implements ViewBinding {
    /**
     * Unlike the ConstraintLayout roots in this package, this root is a CoordinatorLayout, and
     * bind casts to that type.
     */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * This field is filled from the view with id tab_image.
     */
    @NonNull
    public final ImageView image;

    /**
     * This is a nested ConstraintLayout found by id content_layout; it is not the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MagicIndicator indicator;

    /**
     * The view is found by title_bar and cast to BaseTitleBar on assignment. A view of another
     * class under that id throws ClassCastException in bind.
     */
    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * This field is filled from the view with id tab_pager.
     */
    @NonNull
    public final ViewPager2 pager;

    public TabbedPagerBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
                              @NonNull MaterialButton actionButton, @NonNull ImageView image,
                              @NonNull ConstraintLayout contentLayout,
                              @NonNull MagicIndicator indicator, @NonNull BaseTitleBar titleBar,
                              @NonNull TextView firstText, @NonNull TextView secondText,
                              @NonNull TextView thirdText, @NonNull ViewPager2 pager) {
        this.root = root;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.image = image;
        this.contentLayout = contentLayout;
        this.indicator = indicator;
        this.titleBar = titleBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.pager = pager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabbedPagerBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Every failed lookup breaks to the shared error path with id still set to the failed one.
        // For example, if app_bar is present but action_button is not, the message names
        // action_button, and the remaining eight ids are not searched. The order of these steps
        // decides which id is reported.
        missingId: {
            id = AppResources.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResources.id.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = AppResources.id.tab_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = AppResources.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The indicator is found by tab_indicator, and the pager below by tab_pager; each
            // lookup is independent of the others.
            id = AppResources.id.tab_indicator;
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = AppResources.id.title_bar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = AppResources.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = AppResources.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = AppResources.id.third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = AppResources.id.tab_pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root is cast only after all ten children are found, so a root of another type
            // fails here with ClassCastException.
            return new TabbedPagerBinding((CoordinatorLayout) rootView, appBar, actionButton,
                    image, contentLayout, indicator, titleBar, firstText, secondText, thirdText,
                    pager);
        }
        // The id is converted to its resource name for the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is done by hand on the next line, so
        // a true attachToParent needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.tabbed_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
