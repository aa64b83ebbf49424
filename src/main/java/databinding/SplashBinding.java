/*
 * Wraps the splash layout's root FrameLayout and nothing else, so bind only casts the given view
 * and never looks up children or throws for a missing id. inflate delegates to inflateWithParent,
 * which builds the tree detached and attaches it only on request.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.config.R;

/**
 * Binds splash: the root alone.
 */
public final class SplashBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    public SplashBinding(@NonNull FrameLayout root2) {
        this.root = root2;
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // Any root that is not a FrameLayout throws ClassCastException here; no other check is
        // made.
        return new SplashBinding((FrameLayout) rootView);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.splash, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
