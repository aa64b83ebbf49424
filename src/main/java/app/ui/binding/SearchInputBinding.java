/*
 * Binds the LinearLayout root of layout_search_input to a check toggle, a clearable input, a
 * cancel text, a hint, an icon and an action text. bind finds six views by id in a fixed order,
 * throwing a NullPointerException that names the first missing id. containerLayout is taken from
 * the root rather than looked up, so it and rootLayout are one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.nordeza.tata.common.widget.edittext.ClearEditText;

/**
 * A view binding for a view with root element {@code android.widget.LinearLayout}.
 */
public final class SearchInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Filled from the id checkedText, which the login form layout also uses for its own
     * CheckedTextView.
     */
    @NonNull
    public final CheckedTextView selectCheckedText;

    @NonNull
    public final ClearEditText inputEditText;

    @NonNull
    public final TextView cancelText;

    /**
     * Refers to the same LinearLayout as rootLayout, since bind assigns the root here.
     */
    @NonNull
    public final LinearLayout containerLayout;

    /**
     * Filled from the id statusText; PhoneCodeInputBinding reads that id into a field called
     * errorText.
     */
    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView actionText;

    public SearchInputBinding(@NonNull LinearLayout rootLayout,
            @NonNull CheckedTextView selectCheckedText, @NonNull ClearEditText inputEditText,
            @NonNull TextView cancelText, @NonNull LinearLayout containerLayout,
            @NonNull TextView hintText, @NonNull ImageView iconImage, @NonNull TextView actionText) {
        this.rootLayout = rootLayout;
        this.selectCheckedText = selectCheckedText;
        this.inputEditText = inputEditText;
        this.cancelText = cancelText;
        this.containerLayout = containerLayout;
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_search_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchInputBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block; id then names the missing view.
        int id;
        // The block ends in a return, so control reaches the code after it only through a break.
        missingId: {
            id = R.id.checkedText;
            CheckedTextView selectCheckedText = ViewBindings.findChildViewById(rootView, id);
            if (selectCheckedText == null) {
                break missingId;
            }

            id = R.id.inputEditText;
            ClearEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            id = R.id.cancelText;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            // Uses the root with no lookup; a root that is not a LinearLayout throws
            // ClassCastException here, before statusText, iconImage and actionText are checked.
            LinearLayout containerLayout = (LinearLayout) rootView;

            id = R.id.statusText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.actionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // rootView appears twice in the arguments, as rootLayout and, through the earlier
            // cast, as containerLayout.
            return new SearchInputBinding((LinearLayout) rootView, selectCheckedText, inputEditText, cancelText, containerLayout, hintText, iconImage, actionText);
        }
        // id holds the value set before the failed lookup, so this names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
