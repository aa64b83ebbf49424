/*
 * Binds the loading overlay layout, a constraint-layout root holding a message text and an
 * animation view. bind finds the message first and then the animation, throwing on the first one
 * that is missing. The inflate methods create the layout and delegate to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config.R;
import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final ConstraintLayout root;

    public LoadingBinding(@NonNull ConstraintLayout root2, @NonNull TextView messageView2, @NonNull LottieAnimationView animationView2) {
        this.root = root2;
        this.messageView = messageView2;
        this.animationView = animationView2;
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        int id = R.id.loading_message;
        TextView messageView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageView2 != null) {
            id = R.id.loading_animation;
            // The animation view must be a LottieAnimationView; another type under this id fails
            // the cast with ClassCastException.
            LottieAnimationView animationView2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationView2 != null) {
                return new LoadingBinding((ConstraintLayout) rootView, messageView2, animationView2);
            }
        }
        // When both children are absent, the message names R.id.loading_message, because the
        // animation lookup is never reached.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LoadingBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflated root is appended to parent, and bind still
        // receives the root, not the parent.
        View root2 = inflater.inflate(R.layout.loading, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
