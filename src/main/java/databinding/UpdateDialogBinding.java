/*
 * Gives typed access to the dialog_update tree: a container, the title, version and notes
 * TextViews, a button row with ignore, cancel and update, and a progress row with a ProgressBar
 * and its TextView. inflate builds the tree detached, attaches it only when asked, and passes it
 * to bind. bind resolves the eleven child ids top to bottom and constructs the holder only when
 * every one exists. Both rows are held at once, so neither has to be looked up again later.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;

/**
 * Binds dialog_update: title, version and notes, the button row, and the download progress shown
 * in its place during a forced update.
 */
public final class UpdateDialogBinding implements ViewBinding {
    /**
     * The outer root, returned by getRoot. It is distinct from container, which is a LinearLayout
     * found below it by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView versionTv;

    @NonNull
    public final TextView infoTv;

    @NonNull
    public final LinearLayout btnLayout;

    @NonNull
    public final TextView ignoreBtn;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView updateBtn;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressTv;

    /**
     * Private, so a holder exists only after bind has found all eleven views, and none of the
     * public fields is null.
     */
    private UpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView titleTv, @NonNull TextView versionTv, @NonNull TextView infoTv,
            @NonNull LinearLayout btnLayout, @NonNull TextView ignoreBtn, @NonNull TextView cancelBtn,
            @NonNull TextView updateBtn, @NonNull LinearLayout progressLayout,
            @NonNull ProgressBar progressBar, @NonNull TextView progressTv) {
        this.rootView = rootView;
        this.container = container;
        this.titleTv = titleTv;
        this.versionTv = versionTv;
        this.infoTv = infoTv;
        this.btnLayout = btnLayout;
        this.ignoreBtn = ignoreBtn;
        this.cancelBtn = cancelBtn;
        this.updateBtn = updateBtn;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.progressTv = progressTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so parent only sizes layout params. attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so after a break it names the first missing view
        // in this order. For example, with only progress_bar absent, the eight earlier lookups
        // succeed and the message names progress_bar.
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.version_tv;
            TextView versionTv = ViewBindings.findChildViewById(rootView, id);
            if (versionTv == null) {
                break missingId;
            }

            id = R.id.info_tv;
            TextView infoTv = ViewBindings.findChildViewById(rootView, id);
            if (infoTv == null) {
                break missingId;
            }

            id = R.id.btn_layout;
            LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.ignore_btn;
            TextView ignoreBtn = ViewBindings.findChildViewById(rootView, id);
            if (ignoreBtn == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.update_btn;
            TextView updateBtn = ViewBindings.findChildViewById(rootView, id);
            if (updateBtn == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_tv;
            TextView progressTv = ViewBindings.findChildViewById(rootView, id);
            if (progressTv == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The cast requires the layout root to
            // be a LinearLayout.
            return new UpdateDialogBinding((LinearLayout) rootView, container, titleTv, versionTv,
                    infoTv, btnLayout, ignoreBtn, cancelBtn, updateBtn, progressLayout, progressBar,
                    progressTv);
        }
        // getResourceName turns the numeric id into a package:type/name string for the message. It
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
