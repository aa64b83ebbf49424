/*
 * Binds the profile header layout, which holds a title, a portrait view, and subtitle, time and
 * action text under a constraint-layout root. bind resolves these five children in that order,
 * returning a binding only when all are found and throwing for the first missing one. The inflate
 * methods build the view tree and pass its root to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config.R;
import com.nordeza.tata.common.view.PortraitView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final TextView actionView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PortraitView portraitView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;

    /**
     * The argument order differs from the field declaration order; bind passes the views as title,
     * portrait, subtitle, time, action.
     */
    public ProfileHeaderBinding(@NonNull ConstraintLayout root2, @NonNull TextView titleView2, @NonNull PortraitView portraitView2, @NonNull TextView subtitleView2, @NonNull TextView timeView2, @NonNull TextView actionView2) {
        this.root = root2;
        this.titleView = titleView2;
        this.portraitView = portraitView2;
        this.subtitleView = subtitleView2;
        this.timeView = timeView2;
        this.actionView = actionView2;
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.profile_title;
        TextView titleView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView2 != null) {
            id = R.id.profile_portrait;
            // A view with this id that is not a PortraitView makes the cast throw
            // ClassCastException rather than the missing-view error.
            PortraitView portraitView2 = (PortraitView) ViewBindings.findChildViewById(rootView, id);
            if (portraitView2 != null) {
                id = R.id.profile_subtitle;
                TextView subtitleView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleView2 != null) {
                    id = R.id.profile_time;
                    TextView timeView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (timeView2 != null) {
                        id = R.id.profile_action;
                        TextView actionView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (actionView2 != null) {
                            return new ProfileHeaderBinding((ConstraintLayout) rootView, titleView2, portraitView2, subtitleView2, timeView2, actionView2);
                        }
                    }
                }
            }
        }
        // The message reports whichever id was assigned last. For example, it names
        // R.id.profile_time when title, portrait and subtitle exist but time does not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ProfileHeaderBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the header root, so bind searches the header
        // rather than the parent. A true flag then adds the header to parent, which must not be
        // null.
        View root2 = inflater.inflate(R.layout.profile_header, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
