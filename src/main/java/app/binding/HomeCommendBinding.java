/*
 * Inflates or binds tips_page and exposes eighteen child views plus its LinearLayout root. bind
 * resolves the ids one by one, in the order the constructor takes them. The first id not found
 * ends the search with a NullPointerException naming it. The root itself is never searched, and a
 * root that is not a LinearLayout fails the final cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;
import com.airbnb.lottie.LottieAnimationView;

/** Holds the views of R.layout.tips_page. */
public final class HomeCommendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout operateLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout emptyContainer;
    @NonNull
    public final TextView emptyTitleTv;
    @NonNull
    public final TextView emptyHintTv;
    /**
     * Typed as plain View, so a view of any class under control_left_view passes bind's lookup.
     */
    @NonNull
    public final View controlLeftView;
    /**
     * Also a plain View; bind checks only that something exists under control_right_view.
     */
    @NonNull
    public final View controlRightView;
    /**
     * protraitIv is an ImageView, so a view of another class under protrait_iv fails in bind.
     */
    @NonNull
    public final ImageView protraitIv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView extInfoTv;
    @NonNull
    public final TextView contentTv;
    /**
     * audioLayout is typed LinearLayout, so a different container class under audio_layout fails
     * the cast in bind.
     */
    @NonNull
    public final LinearLayout audioLayout;
    @NonNull
    public final TextView audioLengthTv;
    /**
     * Bound as LottieAnimationView, so the layout must use that class or a subclass under
     * audio_anim_view.
     */
    @NonNull
    public final LottieAnimationView audioAnimView;
    /**
     * Must be an EditText or a subclass of it for bind's assignment to succeed.
     */
    @NonNull
    public final EditText replyInput;
    @NonNull
    public final TextView sendButton;

    public HomeCommendBinding(@NonNull LinearLayout root, @NonNull TextView emptyView, @NonNull LinearLayout contentLayout, @NonNull LinearLayout operateLayout, @NonNull LinearLayout bottomLayout, @NonNull LinearLayout emptyContainer, @NonNull TextView emptyTitleTv, @NonNull TextView emptyHintTv, @NonNull View controlLeftView, @NonNull View controlRightView, @NonNull ImageView protraitIv, @NonNull TextView titleTv, @NonNull TextView extInfoTv, @NonNull TextView contentTv, @NonNull LinearLayout audioLayout, @NonNull TextView audioLengthTv, @NonNull LottieAnimationView audioAnimView, @NonNull EditText replyInput, @NonNull TextView sendButton) {
        this.root = root;
        this.emptyView = emptyView;
        this.contentLayout = contentLayout;
        this.operateLayout = operateLayout;
        this.bottomLayout = bottomLayout;
        this.emptyContainer = emptyContainer;
        this.emptyTitleTv = emptyTitleTv;
        this.emptyHintTv = emptyHintTv;
        this.controlLeftView = controlLeftView;
        this.controlRightView = controlRightView;
        this.protraitIv = protraitIv;
        this.titleTv = titleTv;
        this.extInfoTv = extInfoTv;
        this.contentTv = contentTv;
        this.audioLayout = audioLayout;
        this.audioLengthTv = audioLengthTv;
        this.audioAnimView = audioAnimView;
        this.replyInput = replyInput;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeCommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeCommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent with attach off, so parent's layout params are generated; the
        // view joins parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.tips_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeCommendBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Every break leaves this labelled block and skips the return below, landing on the throw.
        missingId: {
            // empty_view is looked up first; when several ids are missing, the earliest in this
            // sequence is the one reported.
            id = R.id.empty_view;
            // A view of another class under this id throws ClassCastException on assignment,
            // rather than the missing-view error.
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.operate_layout;
            LinearLayout operateLayout = ViewBindings.findChildViewById(rootView, id);
            if (operateLayout == null) {
                break missingId;
            }
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.empty_container;
            LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }
            id = R.id.empty_title_tv;
            TextView emptyTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitleTv == null) {
                break missingId;
            }
            id = R.id.empty_hint_tv;
            TextView emptyHintTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyHintTv == null) {
                break missingId;
            }
            id = R.id.control_left_view;
            // No cast narrower than View applies here, so only absence can make this step fail.
            View controlLeftView = ViewBindings.findChildViewById(rootView, id);
            if (controlLeftView == null) {
                break missingId;
            }
            id = R.id.control_right_view;
            View controlRightView = ViewBindings.findChildViewById(rootView, id);
            if (controlRightView == null) {
                break missingId;
            }
            id = R.id.protrait_iv;
            ImageView protraitIv = ViewBindings.findChildViewById(rootView, id);
            if (protraitIv == null) {
                break missingId;
            }
            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }
            id = R.id.ext_info_tv;
            TextView extInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (extInfoTv == null) {
                break missingId;
            }
            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }
            id = R.id.audio_layout;
            LinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioLayout == null) {
                break missingId;
            }
            id = R.id.audio_length_tv;
            TextView audioLengthTv = ViewBindings.findChildViewById(rootView, id);
            if (audioLengthTv == null) {
                break missingId;
            }
            id = R.id.audio_anim_view;
            LottieAnimationView audioAnimView = ViewBindings.findChildViewById(rootView, id);
            if (audioAnimView == null) {
                break missingId;
            }
            id = R.id.reply_input;
            // The assignment demands an EditText; a plain TextView under reply_input would fail
            // with ClassCastException.
            EditText replyInput = ViewBindings.findChildViewById(rootView, id);
            if (replyInput == null) {
                break missingId;
            }
            id = R.id.send_button;
            // sendButton is the last lookup, so it is reported only when all seventeen earlier ids
            // were found.
            TextView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            // Reached only when all eighteen lookups succeed; the cast needs the root to be a
            // LinearLayout.
            return new HomeCommendBinding((LinearLayout) rootView, emptyView, contentLayout, operateLayout, bottomLayout, emptyContainer, emptyTitleTv, emptyHintTv, controlLeftView, controlRightView, protraitIv, titleTv, extInfoTv, contentTv, audioLayout, audioLengthTv, audioAnimView, replyInput, sendButton);
        }
        // The message is built inline from getResourceName, which renders the id as
        // package:type/name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
