/*
 * Gives typed access to the image_pager layout: an ImageView, a MagicIndicator and a ViewPager2
 * under a ConstraintLayout root. inflate creates the tree from the layout resource and passes its
 * root to bind. bind checks the three ids in order and either constructs the holder or throws,
 * naming the first id it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout {@code image_pager}.
 */
public final class ImagePagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * This field is filled from the view with id pager_image.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final MagicIndicator indicator;

    /**
     * This field is filled from the view with id view_pager.
     */
    @NonNull
    public final ViewPager2 pager;

    public ImagePagerBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
                             @NonNull MagicIndicator indicator, @NonNull ViewPager2 pager) {
        this.root = root;
        this.image = image;
        this.indicator = indicator;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImagePagerBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id tracks the lookup in progress, so breaking out of this block leaves it on the failed
        // one. With pager_image present but pager_indicator absent, the error names
        // pager_indicator and view_pager is never searched.
        missingId: {
            id = AppResources.id.pager_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = AppResources.id.pager_indicator;
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = AppResources.id.view_pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root cast runs last. A root of another type passes all lookups and then throws
            // ClassCastException instead of the missing-view error.
            return new ImagePagerBinding((ConstraintLayout) rootView, image, indicator, pager);
        }
        // getResourceName converts the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagePagerBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is always left off here. The next
        // line adds the root by hand, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.image_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
