/*
 * Wraps the text_only layout, whose root is a single TextView, in a binding. inflate builds the
 * view from the layout resource and passes it to bind. bind does no id lookups: it checks for
 * null, casts, and stores that one TextView in both fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import app.AppResources;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code text_only}, whose root is a single {@link TextView}.
 */
public final class TextOnlyBinding implements ViewBinding {
    @NonNull
    public final TextView text;

    /**
     * The same view as the root.
     */
    @NonNull
    public final TextView alternateText;

    /**
     * When called from bind, both parameters are the same TextView.
     */
    public TextOnlyBinding(@NonNull TextView text, @NonNull TextView alternateText) {
        this.text = text;
        this.alternateText = alternateText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return text;
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull View view) {
        // A null view fails here with NullPointerException and the message rootView; no
        // missing-view error is possible in this binding.
        Objects.requireNonNull(view, "rootView");
        // Any root that is not a TextView throws ClassCastException at this cast.
        TextView text = (TextView) view;
        return new TextOnlyBinding(text, text);
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind gets the TextView itself. A true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(AppResources.layout.text_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
