/*
 * Gives typed access to the root and four children of a vertical form layout. inflate builds the
 * tree and delegates to bind. bind looks up each child by ID in a fixed order and constructs the
 * binding only when every lookup succeeds. Otherwise it throws with the resource name of the first
 * child it could not find. The layout root must be a LinearLayout, as bind casts it unchecked.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class LinearFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Despite the name, this is a CheckedTextView rather than a CheckBox, so it carries a checked
     * state but is not a compound button.
     */
    @NonNull
    public final CheckedTextView checkBox;

    @NonNull
    public final TextView title;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView hint;

    /**
     * Assigns references with no validation; bind is the path that guarantees each one was found
     * in the same tree.
     */
    public LinearFormBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView checkBox,
            @NonNull TextView title, @NonNull EditText input, @NonNull TextView hint) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.title = title;
        this.input = input;
        this.hint = hint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout root itself
        // instead of the parent, and bind receives the right view.
        View root = inflater.inflate(R.layout.a0, parent, false);
        // When true, parent must be non-null, because the root is added to it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearFormBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // A failure here leaves id set to this value for the message after the labeled block;
            // later steps replace it only once reached.
            id = R.id.w4;
            CheckedTextView checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.jf;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.kf;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.lf;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            // All four children were found; the cast throws ClassCastException if the layout root
            // is not a LinearLayout.
            return new LinearFormBinding((LinearLayout) rootView, checkBox, title, input, hint);
        }
        // Resolves the ID left by the failed step into its resource name, e.g. R.id.kf when the
        // input field is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
