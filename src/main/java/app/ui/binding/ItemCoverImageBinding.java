/*
 * Wraps the item_cover_image layout, a FrameLayout root holding one ImageView exposed as ivHead.
 * The constructor and root field are private, so instances come only from inflate or bind, and the
 * root is reached through getRoot. bind throws if iv_head is not under the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * A view binding for item_cover_image: one cover picture of the login page's image wall.
 */
public final class ItemCoverImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivHead;

    private ItemCoverImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHead) {
        this.rootView = rootView;
        this.ivHead = ivHead;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCoverImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCoverImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so attaching is a separate addView when asked. parent
        // must then be non-null, and bind sees the same root either way.
        View root = inflater.inflate(R.layout.item_cover_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCoverImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout.
            return new ItemCoverImageBinding((FrameLayout) rootView, ivHead);
        }
        // getResourceName gives the id's full resource name, which becomes part of the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
