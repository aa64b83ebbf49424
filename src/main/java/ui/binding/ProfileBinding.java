/*
 * Gives typed access to fifty child views of the profile layout, whose root is a LinearLayout.
 * inflate builds the tree from R.layout.profile and passes the root to bind. bind searches for
 * every child by id in one fixed sequence and, only if all fifty are present, passes them to the
 * constructor in that same sequence. The resulting object does no work of its own: it stores the
 * references in public final fields, and getRoot returns the LinearLayout. A missing child stops
 * construction with a NullPointerException that names the first absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.nordeza.tata.common.view.PortraitView;
import com.nordeza.tata.common.widget.itemview.ItemView;

/**
 * An instance holds references only, and creating one does not change the view tree. Calling bind
 * twice on the same root gives two distinct binding objects that point at the same view instances,
 * so a change made through one is visible through the other.
 */
public final class ProfileBinding implements ViewBinding {
    /**
     * Bound from R.id.container, the first lookup in bind. Because it comes first, a layout that
     * lacks it fails before any other child is searched, and the error always names container even
     * if other ids are also missing.
     */
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView infoText;
    /**
     * headerLayout and bodyLayout are both ConstraintLayout and differ only by their ids,
     * header_layout and body_layout. Because they have the same type, swapping their constructor
     * arguments would compile and silently give each field the other's view.
     */
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout bodyLayout;
    /**
     * Bound from R.id.scroll_view as a NestedScrollView. The cast in bind fails with
     * ClassCastException if the layout puts a plain ScrollView under that id.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView versionText;
    /**
     * itemOne through itemThirteen are thirteen ItemView fields, bound from ids item_one through
     * item_thirteen. The number in each field name matches the number in its id. Since all
     * thirteen share one type, only their position in the constructor call ties each field to its
     * id.
     */
    @NonNull
    public final ItemView itemOne;
    @NonNull
    public final ItemView itemTwo;
    @NonNull
    public final ItemView itemThree;
    @NonNull
    public final ItemView itemFour;
    @NonNull
    public final ItemView itemFive;
    @NonNull
    public final ItemView itemSix;
    @NonNull
    public final ItemView itemSeven;
    @NonNull
    public final ItemView itemEight;
    @NonNull
    public final ItemView itemNine;
    @NonNull
    public final ItemView itemTen;
    @NonNull
    public final ItemView itemEleven;
    @NonNull
    public final ItemView itemTwelve;
    @NonNull
    public final ItemView itemThirteen;
    /**
     * badgeImage and arrowImage are bound from badge_image and arrow_image, the two lookups that
     * come right after the thirteenth ItemView.
     */
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ImageView arrowImage;
    /**
     * A LottieAnimationView from the Lottie library, bound from R.id.animation_view. The view
     * under that id must be this class or a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView footerText;
    /**
     * A PortraitView bound from R.id.avatar_view. This is the only field of that type, so no other
     * constructor argument can take its place without a compile error.
     */
    @NonNull
    public final PortraitView avatarView;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView nicknameText;
    /**
     * Bound from R.id.recycler_view rather than from an id that matches the field name, unlike
     * most fields here. Anyone tracing this field through the layout must look for recycler_view.
     */
    @NonNull
    public final RecyclerView recordList;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView genderText;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView signText;
    @NonNull
    public final TextView birthdayText;
    @NonNull
    public final TextView phoneText;
    /**
     * vipImage, vipContainer, crownImage and crownLabel are found in that order, as an ImageView,
     * a RelativeLayout, another ImageView and a TextView.
     */
    @NonNull
    public final ImageView vipImage;
    @NonNull
    public final RelativeLayout vipContainer;
    @NonNull
    public final ImageView crownImage;
    @NonNull
    public final TextView crownLabel;
    /**
     * iconOne through iconFour are four ImageView fields bound from icon_one through icon_four.
     * Together with badgeImage, arrowImage, vipImage and crownImage, they make eight ImageView
     * constructor parameters that a reorder would not catch.
     */
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    /**
     * bottomBar, bottomTextOne and bottomTextTwo are the last three lookups in bind. A layout that
     * lacks only one of them fails only after all forty-seven earlier views were found.
     */
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final TextView bottomTextOne;
    @NonNull
    public final TextView bottomTextTwo;
    /**
     * The LinearLayout root, passed as the first constructor argument, though bind finds it last
     * in effect because it casts it only after every child lookup. Inside the static bind method
     * the name rootView means the method's parameter, since a static method has no instance
     * fields.
     */
    @NonNull
    public final LinearLayout rootView;
    /**
     * Adding a view to this binding takes four matching edits: a field, a lookup step in this
     * nested chain, an argument in the constructor call, and a constructor parameter with its
     * assignment. The fifty nested ifs form one straight path; the method returns only from the
     * innermost one.
     */
    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
            // id is declared outside the labeled block so that it is still in scope after the
            // block, where the error message reads it. At that point it always holds the id of the
            // lookup that returned null.
            int id;
            // A labeled block, not a loop: break missingId jumps to the first statement after the
            // closing brace. The String local of the same name below does not clash with it,
            // because Java keeps labels in a separate namespace from variables.
            missingId: {
                // ViewBindings.findChildViewById searches the children of rootView for the id and
                // returns null when none matches. Because the order here is fixed, when several
                // ids are missing only the earliest is reported. If both check_box and phone_text
                // are absent, the message names check_box, and phone_text is never searched.
                id = R.id.container;
                RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = R.id.check_box;
                    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                    if (checkBox != null) {
                        id = R.id.title_text;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = R.id.subtitle_text;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = R.id.name_text;
                                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (nameText != null) {
                                    id = R.id.status_text;
                                    TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (statusText != null) {
                                        id = R.id.info_text;
                                        TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (infoText != null) {
                                            id = R.id.header_layout;
                                            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (headerLayout != null) {
                                                id = R.id.body_layout;
                                                ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (bodyLayout != null) {
                                                    id = R.id.scroll_view;
                                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                    if (scrollView != null) {
                                                        id = R.id.version_text;
                                                        TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (versionText != null) {
                                                            // The thirteen ItemView lookups run in numeric
                                                            // order. If item_seven is absent, item_one through
                                                            // item_six are found, id is then set to
                                                            // R.id.item_seven, the search returns null, and
                                                            // control falls straight to the error path.
                                                            // item_eight onward and every later view are never
                                                            // searched.
                                                            id = R.id.item_one;
                                                            ItemView itemOne = (ItemView) ViewBindings.findChildViewById(rootView, id);
                                                            if (itemOne != null) {
                                                                id = R.id.item_two;
                                                                ItemView itemTwo = (ItemView) ViewBindings.findChildViewById(rootView, id);
                                                                if (itemTwo != null) {
                                                                    id = R.id.item_three;
                                                                    ItemView itemThree = (ItemView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (itemThree != null) {
                                                                        id = R.id.item_four;
                                                                        ItemView itemFour = (ItemView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (itemFour != null) {
                                                                            id = R.id.item_five;
                                                                            ItemView itemFive = (ItemView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (itemFive != null) {
                                                                                id = R.id.item_six;
                                                                                ItemView itemSix = (ItemView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (itemSix != null) {
                                                                                    id = R.id.item_seven;
                                                                                    ItemView itemSeven = (ItemView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (itemSeven != null) {
                                                                                        id = R.id.item_eight;
                                                                                        ItemView itemEight = (ItemView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (itemEight != null) {
                                                                                            id = R.id.item_nine;
                                                                                            ItemView itemNine = (ItemView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (itemNine != null) {
                                                                                                id = R.id.item_ten;
                                                                                                ItemView itemTen = (ItemView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (itemTen != null) {
                                                                                                    id = R.id.item_eleven;
                                                                                                    ItemView itemEleven = (ItemView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (itemEleven != null) {
                                                                                                        id = R.id.item_twelve;
                                                                                                        ItemView itemTwelve = (ItemView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (itemTwelve != null) {
                                                                                                            id = R.id.item_thirteen;
                                                                                                            ItemView itemThirteen = (ItemView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (itemThirteen != null) {
                                                                                                                id = R.id.badge_image;
                                                                                                                ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (badgeImage != null) {
                                                                                                                    id = R.id.arrow_image;
                                                                                                                    ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (arrowImage != null) {
                                                                                                                        // If a view with id animation_view exists but is not
                                                                                                                        // a LottieAnimationView, the cast throws
                                                                                                                        // ClassCastException here. The missing-view message
                                                                                                                        // is not used, because only a null result leads to
                                                                                                                        // it.
                                                                                                                        id = R.id.animation_view;
                                                                                                                        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (animationView != null) {
                                                                                                                            id = R.id.footer_layout;
                                                                                                                            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (footerLayout != null) {
                                                                                                                                id = R.id.footer_text;
                                                                                                                                TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (footerText != null) {
                                                                                                                                    id = R.id.avatar_view;
                                                                                                                                    PortraitView avatarView = (PortraitView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (avatarView != null) {
                                                                                                                                        id = R.id.loading_bar;
                                                                                                                                        ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (loadingBar != null) {
                                                                                                                                            id = R.id.nickname_text;
                                                                                                                                            TextView nicknameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (nicknameText != null) {
                                                                                                                                                // The RecyclerView found under recycler_view becomes
                                                                                                                                                // the recordList argument. The local name follows
                                                                                                                                                // the field, not the id.
                                                                                                                                                id = R.id.recycler_view;
                                                                                                                                                RecyclerView recordList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (recordList != null) {
                                                                                                                                                    id = R.id.level_text;
                                                                                                                                                    TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (levelText != null) {
                                                                                                                                                        id = R.id.gender_text;
                                                                                                                                                        TextView genderText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (genderText != null) {
                                                                                                                                                            id = R.id.city_text;
                                                                                                                                                            TextView cityText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (cityText != null) {
                                                                                                                                                                id = R.id.sign_text;
                                                                                                                                                                TextView signText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (signText != null) {
                                                                                                                                                                    id = R.id.birthday_text;
                                                                                                                                                                    TextView birthdayText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (birthdayText != null) {
                                                                                                                                                                        id = R.id.phone_text;
                                                                                                                                                                        TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (phoneText != null) {
                                                                                                                                                                            // The four lookups from vip_image to crown_label mix
                                                                                                                                                                            // three types. The variable's declared type, not the
                                                                                                                                                                            // id, decides which cast is applied.
                                                                                                                                                                            id = R.id.vip_image;
                                                                                                                                                                            ImageView vipImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (vipImage != null) {
                                                                                                                                                                                id = R.id.vip_container;
                                                                                                                                                                                RelativeLayout vipContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (vipContainer != null) {
                                                                                                                                                                                    id = R.id.crown_image;
                                                                                                                                                                                    ImageView crownImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (crownImage != null) {
                                                                                                                                                                                        id = R.id.crown_label;
                                                                                                                                                                                        TextView crownLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (crownLabel != null) {
                                                                                                                                                                                            id = R.id.icon_one;
                                                                                                                                                                                            ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (iconOne != null) {
                                                                                                                                                                                                id = R.id.icon_two;
                                                                                                                                                                                                ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (iconTwo != null) {
                                                                                                                                                                                                    id = R.id.icon_three;
                                                                                                                                                                                                    ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (iconThree != null) {
                                                                                                                                                                                                        id = R.id.icon_four;
                                                                                                                                                                                                        ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (iconFour != null) {
                                                                                                                                                                                                            id = R.id.bottom_bar;
                                                                                                                                                                                                            RelativeLayout bottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (bottomBar != null) {
                                                                                                                                                                                                                id = R.id.bottom_text_one;
                                                                                                                                                                                                                TextView bottomTextOne = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (bottomTextOne != null) {
                                                                                                                                                                                                                    // The last lookup. Reaching its null check means the
                                                                                                                                                                                                                    // other forty-nine views were all found.
                                                                                                                                                                                                                    id = R.id.bottom_text_two;
                                                                                                                                                                                                                    TextView bottomTextTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (bottomTextTwo != null) {
                                                                                                                                                                                                                        // The arguments follow lookup order, which matches
                                                                                                                                                                                                                        // the constructor's parameter order. The root cast
                                                                                                                                                                                                                        // happens only after all fifty lookups succeed. So
                                                                                                                                                                                                                        // if rootView is not a LinearLayout and a child is
                                                                                                                                                                                                                        // also missing, the caller sees the missing-child
                                                                                                                                                                                                                        // NullPointerException, not a ClassCastException.
                                                                                                                                                                                                                        return new ProfileBinding((LinearLayout) rootView, container, checkBox, titleText, subtitleText, nameText, statusText, infoText, headerLayout, bodyLayout, scrollView, versionText, itemOne, itemTwo, itemThree, itemFour, itemFive, itemSix, itemSeven, itemEight, itemNine, itemTen, itemEleven, itemTwelve, itemThirteen, badgeImage, arrowImage, animationView, footerLayout, footerText, avatarView, loadingBar, nicknameText, recordList, levelText, genderText, cityText, signText, birthdayText, phoneText, vipImage, vipContainer, crownImage, crownLabel, iconOne, iconTwo, iconThree, iconFour, bottomBar, bottomTextOne, bottomTextTwo);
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
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only after one of the null checks failed; every path where all views
                // were found has already returned at the constructor call.
                break missingId;
            }
            // getResourceName turns the failing integer id into a name of the form
            // package:id/entry; for the item_seven case above, the entry part is item_seven. It
            // throws Resources.NotFoundException for an id these resources do not hold.
            String missingId = rootView.getResources().getResourceName(id);
            // The failure is a NullPointerException, so a caller that wants to recover from a
            // layout mismatch must catch that type. The message is the fixed prefix joined to the
            // resource name with concat.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the inflater has nothing to build layout params from, so layout_ attributes
     * on the profile layout's root are not applied. The returned view is not attached; the caller
     * places getRoot() itself.
     */
    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false lets the inflater create layout params suited to
        // that parent but returns the root unattached. Attaching is left to the explicit addView
        // below.
        View view = inflater.inflate(R.layout.profile, parent, false);
        // When attachToParent is true, parent must be non-null. addView runs before bind, so if
        // bind then throws, the inflated view stays attached to parent.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind receives the freshly inflated root, so every lookup searches only this new tree,
        // not views already in parent.
        return bind(view);
    }

    /**
     * Returns the LinearLayout stored by the constructor, which is the root that bind received.
     * The return type narrows View to LinearLayout, so callers can use LinearLayout methods
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public ProfileBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout container, @NonNull CheckBox checkBox, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView nameText, @NonNull TextView statusText, @NonNull TextView infoText, @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout bodyLayout, @NonNull NestedScrollView scrollView, @NonNull TextView versionText, @NonNull ItemView itemOne, @NonNull ItemView itemTwo, @NonNull ItemView itemThree, @NonNull ItemView itemFour, @NonNull ItemView itemFive, @NonNull ItemView itemSix, @NonNull ItemView itemSeven, @NonNull ItemView itemEight, @NonNull ItemView itemNine, @NonNull ItemView itemTen, @NonNull ItemView itemEleven, @NonNull ItemView itemTwelve, @NonNull ItemView itemThirteen, @NonNull ImageView badgeImage, @NonNull ImageView arrowImage, @NonNull LottieAnimationView animationView, @NonNull LinearLayout footerLayout, @NonNull TextView footerText, @NonNull PortraitView avatarView, @NonNull ProgressBar loadingBar, @NonNull TextView nicknameText, @NonNull RecyclerView recordList, @NonNull TextView levelText, @NonNull TextView genderText, @NonNull TextView cityText, @NonNull TextView signText, @NonNull TextView birthdayText, @NonNull TextView phoneText, @NonNull ImageView vipImage, @NonNull RelativeLayout vipContainer, @NonNull ImageView crownImage, @NonNull TextView crownLabel, @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour, @NonNull RelativeLayout bottomBar, @NonNull TextView bottomTextOne, @NonNull TextView bottomTextTwo) {
        // Each assignment stores the reference it is given; no view is copied or changed. The
        // order of these assignments has no effect, because nothing reads the fields until the
        // constructor returns.
        this.rootView = rootView;
        this.container = container;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.infoText = infoText;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.scrollView = scrollView;
        this.versionText = versionText;
        // The thirteen ItemView assignments pair each parameter with the field of the same name.
        // Their correctness therefore rests on bind passing the arguments in item_one to
        // item_thirteen order.
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.itemEight = itemEight;
        this.itemNine = itemNine;
        this.itemTen = itemTen;
        this.itemEleven = itemEleven;
        this.itemTwelve = itemTwelve;
        this.itemThirteen = itemThirteen;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.animationView = animationView;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.avatarView = avatarView;
        this.loadingBar = loadingBar;
        this.nicknameText = nicknameText;
        // The parameter that bind fills from the recycler_view lookup lands here in recordList.
        this.recordList = recordList;
        this.levelText = levelText;
        this.genderText = genderText;
        this.cityText = cityText;
        this.signText = signText;
        this.birthdayText = birthdayText;
        this.phoneText = phoneText;
        this.vipImage = vipImage;
        this.vipContainer = vipContainer;
        this.crownImage = crownImage;
        this.crownLabel = crownLabel;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.bottomBar = bottomBar;
        this.bottomTextOne = bottomTextOne;
        // Every field is final, so Java requires each to be assigned exactly once before the
        // constructor ends. A new field added without an assignment here does not compile.
        this.bottomTextTwo = bottomTextTwo;
    }
}
