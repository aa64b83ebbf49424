/*
 * Wraps the dialog_user_protocol layout: a LinearLayout root with the protocol text contentTv and
 * the two buttons refuseB and agreeB, both TextViews. Instances come only from inflate or bind,
 * since the constructor is private, and the root is reached through getRoot. bind resolves
 * content_tv, refuse_b and agree_b in that order and throws on the first that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * A view binding for dialog_user_protocol: the protocol text and the refuse and agree buttons.
 */
public final class UserProtocolDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView refuseB;

    @NonNull
    public final TextView agreeB;

    private UserProtocolDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
            @NonNull TextView refuseB, @NonNull TextView agreeB) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.refuseB = refuseB;
        this.agreeB = agreeB;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is only used for layout params during inflation. Attaching is a separate step
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_user_protocol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProtocolDialogBinding bind(@NonNull View rootView) {
        int id;
        // If content_tv and refuse_b are found but agree_b is not, the block is left with id at
        // R.id.agree_b and the exception names agree_b. The constructor is never reached with a
        // null view.
        missingId: {
            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.refuse_b;
            TextView refuseB = ViewBindings.findChildViewById(rootView, id);
            if (refuseB == null) {
                break missingId;
            }

            id = R.id.agree_b;
            TextView agreeB = ViewBindings.findChildViewById(rootView, id);
            if (agreeB == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws.
            return new UserProtocolDialogBinding((LinearLayout) rootView, contentTv, refuseB, agreeB);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
