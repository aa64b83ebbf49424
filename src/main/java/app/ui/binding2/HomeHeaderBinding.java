/*
 * Gives typed access to the fifteen child views of the home_header layout plus its
 * ConstraintLayout root. inflate builds the tree from the layout resource, optionally adds it to a
 * parent, and always hands the root to bind. bind resolves every child by id in a fixed order and
 * passes them all to the constructor. The fields are final and set once, so a binding stays tied
 * to the view tree it was built from. A layout that lacks any of the ids, or whose root is not a
 * ConstraintLayout, yields an exception instead of a binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordeza.tata.common.view.PortraitView;
import com.nordeza.tata.common.widget.BaseTitleBar;
import com.nordeza.tata.feed.view.FeedHotView;
import com.nordeza.tata.feed.view.FeedLoveView;
import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout {@code home_header}.
 */
public final class HomeHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Banner banner;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final PortraitView portrait;

    @NonNull
    public final PortraitView partnerPortrait;

    @NonNull
    public final TextView statusText;

    /**
     * This field is filled from the view with id header_image; the field name and the id differ.
     */
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout sectionsLayout;

    /**
     * This is a nested ConstraintLayout found by id footer_layout, separate from root.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * The view is looked up by title_bar and assigned to a BaseTitleBar variable. The generic
     * lookup's result is cast on assignment, so a view of another class under that id throws
     * ClassCastException in bind.
     */
    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView countText;

    @NonNull
    public final FeedHotView hotFeed;

    @NonNull
    public final FeedLoveView loveFeed;

    /**
     * The constructor stores the views as given, without checks. bind is the path that ensures
     * none of them is null.
     */
    public HomeHeaderBinding(@NonNull ConstraintLayout root, @NonNull Banner banner,
                             @NonNull RelativeLayout headerLayout, @NonNull TextView nameText,
                             @NonNull TextView levelText, @NonNull TextView ageText,
                             @NonNull PortraitView portrait, @NonNull PortraitView partnerPortrait,
                             @NonNull TextView statusText, @NonNull ImageView avatarImage,
                             @NonNull LinearLayout sectionsLayout,
                             @NonNull ConstraintLayout footerLayout,
                             @NonNull BaseTitleBar titleBar, @NonNull TextView countText,
                             @NonNull FeedHotView hotFeed, @NonNull FeedLoveView loveFeed) {
        this.root = root;
        this.banner = banner;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.levelText = levelText;
        this.ageText = ageText;
        this.portrait = portrait;
        this.partnerPortrait = partnerPortrait;
        this.statusText = statusText;
        this.avatarImage = avatarImage;
        this.sectionsLayout = sectionsLayout;
        this.footerLayout = footerLayout;
        this.titleBar = titleBar;
        this.countText = countText;
        this.hotFeed = hotFeed;
        this.loveFeed = loveFeed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeHeaderBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // The labelled block lets all fifteen lookups share one error exit. id is overwritten
        // before each lookup, so on a break it names the view that was just missed. If both
        // portrait and love_feed are absent, the exit happens at portrait, which comes first, and
        // love_feed is never searched. Reordering these steps changes which id the error reports.
        missingId: {
            id = AppResources.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = AppResources.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = AppResources.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = AppResources.id.level_text;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = AppResources.id.age_text;
            TextView ageText = ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = AppResources.id.portrait;
            PortraitView portrait = ViewBindings.findChildViewById(rootView, id);
            if (portrait == null) {
                break missingId;
            }

            id = AppResources.id.partner_portrait;
            PortraitView partnerPortrait = ViewBindings.findChildViewById(rootView, id);
            if (partnerPortrait == null) {
                break missingId;
            }

            id = AppResources.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The header_image id feeds the avatarImage local, which matches the field assignment
            // in the constructor.
            id = AppResources.id.header_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = AppResources.id.sections_layout;
            LinearLayout sectionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionsLayout == null) {
                break missingId;
            }

            // This lookup is separate from the root cast below; a layout with only an inner
            // footer_layout still needs its root to be a ConstraintLayout.
            id = AppResources.id.footer_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = AppResources.id.title_bar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = AppResources.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = AppResources.id.hot_feed;
            FeedHotView hotFeed = ViewBindings.findChildViewById(rootView, id);
            if (hotFeed == null) {
                break missingId;
            }

            id = AppResources.id.love_feed;
            FeedLoveView loveFeed = ViewBindings.findChildViewById(rootView, id);
            if (loveFeed == null) {
                break missingId;
            }

            // The root cast happens only after every child has been found. A wrong root type is
            // reported as ClassCastException, not as a missing view.
            return new HomeHeaderBinding((ConstraintLayout) rootView, banner, headerLayout,
                    nameText, levelText, ageText, portrait, partnerPortrait, statusText,
                    avatarImage, sectionsLayout, footerLayout, titleBar, countText, hotFeed,
                    loveFeed);
        }
        // The numeric id is turned into its resource name so the message identifies the view by
        // name, not by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-generated layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that bind always receives the layout's own root.
        // Attaching is done by hand on the next line, which requires parent to be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(AppResources.layout.home_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
