/*
 * Binds a layout whose root is itself the title text view, so both fields refer to the same view
 * and no child lookup is done. The inflate methods create the layout and pass it to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config.R;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class TitleTextBinding implements ViewBinding {
    @NonNull
    public final TextView root;
    @NonNull
    public final TextView titleView;

    public TitleTextBinding(@NonNull TextView root2, @NonNull TextView titleView2) {
        this.root = root2;
        this.titleView = titleView2;
    }

    @NonNull
    public static TitleTextBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException carrying the message "rootView",
        // before the cast is reached.
        Objects.requireNonNull(rootView, "rootView");
        // The layout's root is itself the title text view.
        TextView textView = (TextView) rootView;
        // Passing the one view twice makes getRoot() and titleView return the same instance.
        return new TitleTextBinding(textView, textView);
    }

    @NonNull
    public static TitleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static TitleTextBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.title_text, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.root;
    }
}
