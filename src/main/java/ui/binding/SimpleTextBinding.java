/*
 * Binds the simple_text layout, a RelativeLayout root holding one TextView with id message_text.
 * inflate builds the tree and passes it to bind, which checks for that single child before
 * constructing the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull
    public final TextView messageText;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * With only one lookup, the only way to fail is that message_text is absent. id still holds
     * R.id.message_text, and the exception names it. A root that is not a RelativeLayout throws
     * ClassCastException at the constructor call instead.
     */
    @NonNull
    public static SimpleTextBinding bind(@NonNull View rootView) {
            int id;
            missingId: {
                id = R.id.message_text;
                TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (messageText != null) {
                    return new SimpleTextBinding((RelativeLayout) rootView, messageText);
                }
                break missingId;
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, then adds the view only when attachToParent is
     * true. That case needs a non-null parent.
     */
    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.simple_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public SimpleTextBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }
}
