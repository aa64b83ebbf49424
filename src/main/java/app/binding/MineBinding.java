/*
 * Binds the views of the R.layout.mine layout to typed final fields, so callers reach each child
 * view without their own findViewById calls. Either inflate method builds the view tree and passes
 * its root to bind, or a caller hands an already inflated root straight to bind. bind looks up 59
 * child views by ID in a fixed order, throws on the first one that is absent, and only then calls
 * the constructor. The constructor stores those 59 views plus the root as 60 final fields. Once
 * built, a binding holds references to live views and never changes them, and getRoot exposes the
 * root for adding to a screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.tata.common.view.NoTouchRV;
import com.nordeza.tata.common.view.PortraitView;
import com.nordeza.tata.common.view.TwoLineTextView;
import com.nordeza.tata.common.widget.itemview.ItemView;
import com.nordeza.tata.home.ui.home.widget.MineSignDashView;
import com.youth.banner.Banner;

import res.R;

/**
 * ViewBinding for R.layout.mine
 */
public final class MineBinding implements ViewBinding {

    /**
     * The view given to bind, cast to ConstraintLayout. It is the only field not found by ID, and
     * getRoot returns it. Its own ID plays no part, since every lookup searches only below it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * First ID that bind checks. A view with no children, or one that is not a ViewGroup, makes
     * the lookup helper return null, so binding the wrong view usually fails at this field and the
     * message names banner. The type comes from the com.youth.banner library.
     */
    @NonNull
    public final Banner banner;
    /**
     * Declared as plain View, as are the three divider fields, so whatever class the layout uses
     * under this ID is accepted. Changing any of these to a narrower type makes bind cast the
     * found view to that type.
     */
    @NonNull
    public final View topBackground;
    @NonNull
    public final ConstraintLayout profileLayout;
    @NonNull
    public final ConstraintLayout signLayout;
    @NonNull
    public final MineSignDashView signDashView;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    /**
     * The eight ItemView fields from here to itemAbout share one type, as do the TextView and
     * TwoLineTextView groups further down. The constructor takes them by position, so swapping two
     * same-typed arguments in bind still compiles and wires a view to the wrong field. When adding
     * or removing a view, keep the field order, parameter order, lookup order and argument list in
     * bind in step.
     */
    @NonNull
    public final ItemView itemWallet;
    @NonNull
    public final ItemView itemCoupon;
    @NonNull
    public final ItemView itemFavorite;
    @NonNull
    public final ItemView itemHistory;
    @NonNull
    public final ItemView itemSetting;
    @NonNull
    public final ItemView itemFeedback;
    @NonNull
    public final ItemView itemService;
    @NonNull
    public final ItemView itemAbout;
    @NonNull
    public final ImageView imageBadge;
    @NonNull
    public final ImageView imageVip;
    @NonNull
    public final PortraitView avatar;
    @NonNull
    public final ImageView imageLevel;
    @NonNull
    public final ImageView imageEdit;
    @NonNull
    public final LinearLayout infoLayout;
    /**
     * Each lookup searches the whole subtree under every child of the root, so a bound view may
     * sit at any depth, inside this scroll view or elsewhere.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ConstraintLayout layoutVip;
    @NonNull
    public final ConstraintLayout layoutSign;
    /**
     * Typed as NoTouchRV rather than a more general class, so code reading this field gets that
     * class's own methods without a cast. The layout must declare that class or a subclass under
     * R.id.recyclerView.
     */
    @NonNull
    public final NoTouchRV recyclerView;
    @NonNull
    public final Space spaceTop;
    @NonNull
    public final Space spaceBottom;
    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final TextView textNickname;
    @NonNull
    public final TwoLineTextView textPoints;
    @NonNull
    public final TextView textCoins;
    @NonNull
    public final TextView textFollow;
    @NonNull
    public final TextView textFans;
    @NonNull
    public final TwoLineTextView textLikes;
    @NonNull
    public final TwoLineTextView textCollect;
    @NonNull
    public final TwoLineTextView textHistory;
    @NonNull
    public final ImageView imageMessage;
    @NonNull
    public final TextView textMessageCount;
    /**
     * Each of the six numbered titles is tied to the ID of the same name, R.id.textTitle1 through
     * R.id.textTitle6. Renaming or removing one of those IDs in the layout removes the R.id
     * constant, so bind stops compiling until it is changed to match.
     */
    @NonNull
    public final TextView textTitle1;
    @NonNull
    public final TextView textTitle2;
    @NonNull
    public final TextView textTitle3;
    @NonNull
    public final TextView textTitle4;
    @NonNull
    public final TextView textTitle5;
    @NonNull
    public final TextView textTitle6;
    @NonNull
    public final ImageView imageArrow;
    @NonNull
    public final TextView textHint;
    @NonNull
    public final TwoLineTextView textStudy;
    @NonNull
    public final TwoLineTextView textWork;
    @NonNull
    public final ImageView imageFooter;
    @NonNull
    public final TextView textFooter;
    @NonNull
    public final TextView textFooterTitle;
    @NonNull
    public final TextView textFooterSubtitle;
    @NonNull
    public final TextView textFooterDetail;
    @NonNull
    public final TextView textFooterNote;
    @NonNull
    public final TextView textFooterExtra;
    @NonNull
    public final TextView textFooterTag;
    @NonNull
    public final TextView textFooterCount;
    /**
     * Last field and last lookup in bind, so a binding that reaches the constructor has found all
     * 59 IDs.
     */
    @NonNull
    public final TextView textFooterLabel;

    public MineBinding(@NonNull ConstraintLayout rootLayout,
                        @NonNull Banner banner,
                        @NonNull View topBackground,
                        @NonNull ConstraintLayout profileLayout,
                        @NonNull ConstraintLayout signLayout,
                        @NonNull MineSignDashView signDashView,
                        @NonNull View divider1,
                        @NonNull View divider2,
                        @NonNull View divider3,
                        @NonNull ItemView itemWallet,
                        @NonNull ItemView itemCoupon,
                        @NonNull ItemView itemFavorite,
                        @NonNull ItemView itemHistory,
                        @NonNull ItemView itemSetting,
                        @NonNull ItemView itemFeedback,
                        @NonNull ItemView itemService,
                        @NonNull ItemView itemAbout,
                        @NonNull ImageView imageBadge,
                        @NonNull ImageView imageVip,
                        @NonNull PortraitView avatar,
                        @NonNull ImageView imageLevel,
                        @NonNull ImageView imageEdit,
                        @NonNull LinearLayout infoLayout,
                        @NonNull NestedScrollView scrollView,
                        @NonNull ConstraintLayout layoutVip,
                        @NonNull ConstraintLayout layoutSign,
                        @NonNull NoTouchRV recyclerView,
                        @NonNull Space spaceTop,
                        @NonNull Space spaceBottom,
                        @NonNull ImageView imageCover,
                        @NonNull TextView textNickname,
                        @NonNull TwoLineTextView textPoints,
                        @NonNull TextView textCoins,
                        @NonNull TextView textFollow,
                        @NonNull TextView textFans,
                        @NonNull TwoLineTextView textLikes,
                        @NonNull TwoLineTextView textCollect,
                        @NonNull TwoLineTextView textHistory,
                        @NonNull ImageView imageMessage,
                        @NonNull TextView textMessageCount,
                        @NonNull TextView textTitle1,
                        @NonNull TextView textTitle2,
                        @NonNull TextView textTitle3,
                        @NonNull TextView textTitle4,
                        @NonNull TextView textTitle5,
                        @NonNull TextView textTitle6,
                        @NonNull ImageView imageArrow,
                        @NonNull TextView textHint,
                        @NonNull TwoLineTextView textStudy,
                        @NonNull TwoLineTextView textWork,
                        @NonNull ImageView imageFooter,
                        @NonNull TextView textFooter,
                        @NonNull TextView textFooterTitle,
                        @NonNull TextView textFooterSubtitle,
                        @NonNull TextView textFooterDetail,
                        @NonNull TextView textFooterNote,
                        @NonNull TextView textFooterExtra,
                        @NonNull TextView textFooterTag,
                        @NonNull TextView textFooterCount,
                        @NonNull TextView textFooterLabel) {
        // Fields are final, so after construction a binding always points at the same view
        // objects. If a view is later removed from the tree or replaced, its field still refers to
        // the old, detached view.
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.topBackground = topBackground;
        this.profileLayout = profileLayout;
        this.signLayout = signLayout;
        this.signDashView = signDashView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.itemWallet = itemWallet;
        this.itemCoupon = itemCoupon;
        this.itemFavorite = itemFavorite;
        this.itemHistory = itemHistory;
        this.itemSetting = itemSetting;
        this.itemFeedback = itemFeedback;
        this.itemService = itemService;
        this.itemAbout = itemAbout;
        this.imageBadge = imageBadge;
        this.imageVip = imageVip;
        this.avatar = avatar;
        this.imageLevel = imageLevel;
        this.imageEdit = imageEdit;
        this.infoLayout = infoLayout;
        this.scrollView = scrollView;
        this.layoutVip = layoutVip;
        this.layoutSign = layoutSign;
        this.recyclerView = recyclerView;
        this.spaceTop = spaceTop;
        this.spaceBottom = spaceBottom;
        this.imageCover = imageCover;
        this.textNickname = textNickname;
        this.textPoints = textPoints;
        this.textCoins = textCoins;
        this.textFollow = textFollow;
        this.textFans = textFans;
        this.textLikes = textLikes;
        this.textCollect = textCollect;
        this.textHistory = textHistory;
        this.imageMessage = imageMessage;
        this.textMessageCount = textMessageCount;
        this.textTitle1 = textTitle1;
        this.textTitle2 = textTitle2;
        this.textTitle3 = textTitle3;
        this.textTitle4 = textTitle4;
        this.textTitle5 = textTitle5;
        this.textTitle6 = textTitle6;
        this.imageArrow = imageArrow;
        this.textHint = textHint;
        this.textStudy = textStudy;
        this.textWork = textWork;
        this.imageFooter = imageFooter;
        this.textFooter = textFooter;
        this.textFooterTitle = textFooterTitle;
        this.textFooterSubtitle = textFooterSubtitle;
        this.textFooterDetail = textFooterDetail;
        this.textFooterNote = textFooterNote;
        this.textFooterExtra = textFooterExtra;
        this.textFooterTag = textFooterTag;
        this.textFooterCount = textFooterCount;
        this.textFooterLabel = textFooterLabel;

    }

    /**
     * Returns the same ConstraintLayout object that bind received, not a copy. The return type
     * narrows the View declared by the ViewBinding interface, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so no LayoutParams are created from the layout_ attributes on the
     * layout's root element. A container that adds this root later falls back to its own default
     * params. Use the three-argument form with a parent when those attributes matter.
     */
    @NonNull
    public static MineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly. When attachToParent is false, parent may be null and only affects the LayoutParams
     * generated for the root.
     */
    @NonNull
    public static MineBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // attachToRoot is false here even when attaching. With true, LayoutInflater would return
        // the parent instead of the layout's root, and bind would then search and cast the parent.
        // Passing parent still lets the inflater build LayoutParams for the root from its layout_
        // attributes.
        View root = inflater.inflate(R.layout.mine, parent, false);
        // Adds the root with the LayoutParams made during inflation, so the returned root is
        // already a child of parent. Adding the same root to another parent afterwards throws
        // IllegalStateException because it already has a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing ID throws after the root has already been
        // attached. The caller is then left with the view inside parent but with no binding for
        // it.
        return bind(root);
    }

    /**
     * The view must be the root of R.layout.mine, or at least a ConstraintLayout containing
     * every ID below. Lookups run in a fixed order and stop at the first failure, so the exception
     * names only the first missing ID, even if several are absent. A view that exists under an ID
     * but has a different class fails with ClassCastException at the assignment, not with the
     * NullPointerException below.
     */
    @NonNull
    public static MineBinding bind(@NonNull View view) {
        // id is a single variable that every block reassigns just before its lookup. Because of
        // that, the failure message in any block resolves the name of the ID just searched and not
        // an earlier one.
        int id = R.id.banner;
        // findChildViewById searches under each direct child of view in index order and returns
        // the first match, never view itself. If an ID occurs twice, the copy in the earliest
        // child subtree wins. The helper returns null when view is not a ViewGroup, and its
        // generic result takes its type from the variable it is assigned to.
        Banner banner = ViewBindings.findChildViewById(view, id);
        if (banner == null) {
            // getResourceName turns the int ID into its full resource name, a string of the form
            // package:id/banner. The message therefore shows which layout ID is missing rather
            // than an opaque number. This call runs only on the failure path.
            String missingId = view.getResources().getResourceName(id);
            // Throwing here means no binding is returned at all. Views found by earlier blocks are
            // discarded, so callers never see a half-filled binding.
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Every later block repeats the same three steps: set id, look it up under the root, and
        // throw with the resolved name on null. A new view needs its own block in this pattern,
        // placed at the position that matches its constructor parameter.
        id = R.id.topBackground;
        View topBackground = ViewBindings.findChildViewById(view, id);
        if (topBackground == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.profileLayout;
        ConstraintLayout profileLayout = ViewBindings.findChildViewById(view, id);
        if (profileLayout == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.signLayout;
        ConstraintLayout signLayout = ViewBindings.findChildViewById(view, id);
        if (signLayout == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.signDashView;
        MineSignDashView signDashView = ViewBindings.findChildViewById(view, id);
        if (signDashView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Example of the fixed order: if the layout lacks both divider1 and itemAbout, the five
        // lookups from banner through signDashView succeed and this sixth lookup fails. The
        // message names divider1 only, and itemAbout is never checked.
        id = R.id.divider1;
        View divider1 = ViewBindings.findChildViewById(view, id);
        if (divider1 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.divider2;
        View divider2 = ViewBindings.findChildViewById(view, id);
        if (divider2 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.divider3;
        View divider3 = ViewBindings.findChildViewById(view, id);
        if (divider3 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Each lookup walks the root's subtree again from the top, so bind makes 59 separate
        // walks, one per field. Its cost grows with both the number of bound IDs and the size of
        // the tree. Calling bind once per inflated root and keeping the binding avoids repeating
        // these walks.
        id = R.id.itemWallet;
        ItemView itemWallet = ViewBindings.findChildViewById(view, id);
        if (itemWallet == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.itemCoupon;
        ItemView itemCoupon = ViewBindings.findChildViewById(view, id);
        if (itemCoupon == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.itemFavorite;
        ItemView itemFavorite = ViewBindings.findChildViewById(view, id);
        if (itemFavorite == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.itemHistory;
        ItemView itemHistory = ViewBindings.findChildViewById(view, id);
        if (itemHistory == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.itemSetting;
        ItemView itemSetting = ViewBindings.findChildViewById(view, id);
        if (itemSetting == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.itemFeedback;
        ItemView itemFeedback = ViewBindings.findChildViewById(view, id);
        if (itemFeedback == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.itemService;
        ItemView itemService = ViewBindings.findChildViewById(view, id);
        if (itemService == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.itemAbout;
        ItemView itemAbout = ViewBindings.findChildViewById(view, id);
        if (itemAbout == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.imageBadge;
        ImageView imageBadge = ViewBindings.findChildViewById(view, id);
        if (imageBadge == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.imageVip;
        ImageView imageVip = ViewBindings.findChildViewById(view, id);
        if (imageVip == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.avatar;
        PortraitView avatar = ViewBindings.findChildViewById(view, id);
        if (avatar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.imageLevel;
        ImageView imageLevel = ViewBindings.findChildViewById(view, id);
        if (imageLevel == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.imageEdit;
        ImageView imageEdit = ViewBindings.findChildViewById(view, id);
        if (imageEdit == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.infoLayout;
        LinearLayout infoLayout = ViewBindings.findChildViewById(view, id);
        if (infoLayout == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
        if (scrollView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.layoutVip;
        ConstraintLayout layoutVip = ViewBindings.findChildViewById(view, id);
        if (layoutVip == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.layoutSign;
        ConstraintLayout layoutSign = ViewBindings.findChildViewById(view, id);
        if (layoutSign == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.recyclerView;
        NoTouchRV recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Space views are required like any other bound view. A layout that drops this spacer
        // fails binding exactly as it would for a visible view.
        id = R.id.spaceTop;
        Space spaceTop = ViewBindings.findChildViewById(view, id);
        if (spaceTop == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.spaceBottom;
        Space spaceBottom = ViewBindings.findChildViewById(view, id);
        if (spaceBottom == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.imageCover;
        ImageView imageCover = ViewBindings.findChildViewById(view, id);
        if (imageCover == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textNickname;
        TextView textNickname = ViewBindings.findChildViewById(view, id);
        if (textNickname == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // First of six TwoLineTextView lookups; the others are textLikes, textCollect,
        // textHistory, textStudy and textWork. Each of these needs that class or a subclass in the
        // layout. The plain TextView fields accept any TextView subclass.
        id = R.id.textPoints;
        TwoLineTextView textPoints = ViewBindings.findChildViewById(view, id);
        if (textPoints == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textCoins;
        TextView textCoins = ViewBindings.findChildViewById(view, id);
        if (textCoins == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textFollow;
        TextView textFollow = ViewBindings.findChildViewById(view, id);
        if (textFollow == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textFans;
        TextView textFans = ViewBindings.findChildViewById(view, id);
        if (textFans == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textLikes;
        TwoLineTextView textLikes = ViewBindings.findChildViewById(view, id);
        if (textLikes == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textCollect;
        TwoLineTextView textCollect = ViewBindings.findChildViewById(view, id);
        if (textCollect == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textHistory;
        TwoLineTextView textHistory = ViewBindings.findChildViewById(view, id);
        if (textHistory == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.imageMessage;
        ImageView imageMessage = ViewBindings.findChildViewById(view, id);
        if (imageMessage == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textMessageCount;
        TextView textMessageCount = ViewBindings.findChildViewById(view, id);
        if (textMessageCount == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textTitle1;
        TextView textTitle1 = ViewBindings.findChildViewById(view, id);
        if (textTitle1 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textTitle2;
        TextView textTitle2 = ViewBindings.findChildViewById(view, id);
        if (textTitle2 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textTitle3;
        TextView textTitle3 = ViewBindings.findChildViewById(view, id);
        if (textTitle3 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textTitle4;
        TextView textTitle4 = ViewBindings.findChildViewById(view, id);
        if (textTitle4 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textTitle5;
        TextView textTitle5 = ViewBindings.findChildViewById(view, id);
        if (textTitle5 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textTitle6;
        TextView textTitle6 = ViewBindings.findChildViewById(view, id);
        if (textTitle6 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.imageArrow;
        ImageView imageArrow = ViewBindings.findChildViewById(view, id);
        if (imageArrow == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textHint;
        TextView textHint = ViewBindings.findChildViewById(view, id);
        if (textHint == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textStudy;
        TwoLineTextView textStudy = ViewBindings.findChildViewById(view, id);
        if (textStudy == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textWork;
        TwoLineTextView textWork = ViewBindings.findChildViewById(view, id);
        if (textWork == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // From here to the end, ten footer views are looked up, each searched from the root like
        // the views above rather than within a shared footer container.
        id = R.id.imageFooter;
        ImageView imageFooter = ViewBindings.findChildViewById(view, id);
        if (imageFooter == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textFooter;
        TextView textFooter= ViewBindings.findChildViewById(view, id);
        if (textFooter == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textFooterTitle;
        TextView textFooterTitle = ViewBindings.findChildViewById(view, id);
        if (textFooterTitle == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textFooterSubtitle;
        TextView textFooterSubtitle = ViewBindings.findChildViewById(view, id);
        if (textFooterSubtitle == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textFooterDetail;
        TextView textFooterDetail = ViewBindings.findChildViewById(view, id);
        if (textFooterDetail == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textFooterNote;
        TextView textFooterNote = ViewBindings.findChildViewById(view, id);
        if (textFooterNote == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textFooterExtra;
        TextView textFooterExtra = ViewBindings.findChildViewById(view, id);
        if (textFooterExtra == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textFooterTag;
        TextView textFooterTag = ViewBindings.findChildViewById(view, id);
        if (textFooterTag == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.textFooterCount;
        TextView textFooterCount = ViewBindings.findChildViewById(view, id);
        if (textFooterCount == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Last lookup. Getting past this block means all 59 IDs were found and each cast to its
        // declared class succeeded.
        id = R.id.textFooterLabel;
        TextView textFooterLabel = ViewBindings.findChildViewById(view, id);
        if (textFooterLabel == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root cast happens only after all 59 lookups. A ViewGroup that holds every ID but is
        // not itself a ConstraintLayout passes every check and then fails here with
        // ClassCastException. The arguments follow the constructor's parameter order exactly.
        return new MineBinding((ConstraintLayout) view,
                banner,
                topBackground,
                profileLayout,
                signLayout,
                signDashView,
                divider1,
                divider2,
                divider3,
                itemWallet,
                itemCoupon,
                itemFavorite,
                itemHistory,
                itemSetting,
                itemFeedback,
                itemService,
                itemAbout,
                imageBadge,
                imageVip,
                avatar,
                imageLevel,
                imageEdit,
                infoLayout,
                scrollView,
                layoutVip,
                layoutSign,
                recyclerView,
                spaceTop,
                spaceBottom,
                imageCover,
                textNickname,
                textPoints,
                textCoins,
                textFollow,
                textFans,
                textLikes,
                textCollect,
                textHistory,
                imageMessage,
                textMessageCount,
                textTitle1,
                textTitle2,
                textTitle3,
                textTitle4,
                textTitle5,
                textTitle6,
                imageArrow,
                textHint,
                textStudy,
                textWork,
                imageFooter,
                textFooter,
                textFooterTitle,
                textFooterSubtitle,
                textFooterDetail,
                textFooterNote,
                textFooterExtra,
                textFooterTag,
                textFooterCount,
                textFooterLabel);
    }
}
