/*
 * Gives typed access to the views of the banner_indicator layout. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind finds the Banner and the
 * CircleIndicator by id and stores them, with the root, in final fields. Code that already holds
 * an inflated root can call bind directly. Either way the result is a fully filled holder or an
 * exception.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout {@code banner_indicator}.
 */
public final class BannerIndicatorBinding implements ViewBinding {
    /**
     * This is the same object bind received, cast to ConstraintLayout, so getRoot and this field
     * always agree.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Banner banner;

    @NonNull
    public final CircleIndicator circleIndicator;

    public BannerIndicatorBinding(@NonNull ConstraintLayout root, @NonNull Banner banner,
                                  @NonNull CircleIndicator circleIndicator) {
        this.root = root;
        this.banner = banner;
        this.circleIndicator = circleIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BannerIndicatorBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each failed lookup jumps out of this labelled block to the single error path below.
        // Because id is set before every lookup, it still holds the id that failed. For example,
        // if banner is absent, the block exits at the first check and the message names banner
        // even when circle_indicator is absent too.
        missingId: {
            id = AppResources.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = AppResources.id.circle_indicator;
            CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }

            // The cast runs only after both children are found. A root that is not a
            // ConstraintLayout therefore gets past the lookups and then throws ClassCastException
            // here.
            return new BannerIndicatorBinding((ConstraintLayout) rootView, banner, circleIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BannerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // parent is passed so the inflated root gets layout params generated by it, but attaching
        // is always left off here and done on the next line. A true attachToParent therefore needs
        // a non-null parent.
        View root = inflater.inflate(AppResources.layout.banner_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
