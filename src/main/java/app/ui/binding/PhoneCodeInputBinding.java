/*
 * Binds the LinearLayout root of layout_phone_code_input to typed fields: six code entry views, a
 * hint, a countdown, an error line, an icon and a submit text. bind finds eleven of them by id in
 * a fixed order and throws a NullPointerException naming the first missing one. contentLayout is
 * not looked up; it is the root itself, so it and rootLayout always refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.nordeza.tata.login.ui.view.CountDownText;
import com.nordeza.tata.login.ui.view.PhoneCodeView;

/**
 * A view binding for a view with root element {@code android.widget.LinearLayout}.
 */
public final class PhoneCodeInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The six code views are distinct fields codeView1 to codeView6, each filled from its own id,
     * so their order in the layout does not change which field gets which view.
     */
    @NonNull
    public final PhoneCodeView codeView1;

    @NonNull
    public final PhoneCodeView codeView2;

    @NonNull
    public final PhoneCodeView codeView3;

    @NonNull
    public final PhoneCodeView codeView4;

    @NonNull
    public final PhoneCodeView codeView5;

    @NonNull
    public final PhoneCodeView codeView6;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final CountDownText countDownText;

    /**
     * Holds the same LinearLayout as rootLayout; bind takes it from the root, so any change made
     * through one is seen through the other.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Filled from the id statusText, the same id name SearchInputBinding reads into its hintText.
     */
    @NonNull
    public final TextView errorText;

    @NonNull
    public final ImageView iconImage;

    /**
     * Filled from the id actionText, not from an id named after this field.
     */
    @NonNull
    public final TextView submitText;

    /**
     * Fields are assigned in parameter order, and the root is passed twice by bind, once as
     * rootLayout and once as contentLayout.
     */
    public PhoneCodeInputBinding(@NonNull LinearLayout rootLayout, @NonNull PhoneCodeView codeView1,
            @NonNull PhoneCodeView codeView2, @NonNull PhoneCodeView codeView3,
            @NonNull PhoneCodeView codeView4, @NonNull PhoneCodeView codeView5,
            @NonNull PhoneCodeView codeView6, @NonNull TextView hintText,
            @NonNull CountDownText countDownText, @NonNull LinearLayout contentLayout,
            @NonNull TextView errorText, @NonNull ImageView iconImage,
            @NonNull TextView submitText) {
        this.rootLayout = rootLayout;
        this.codeView1 = codeView1;
        this.codeView2 = codeView2;
        this.codeView3 = codeView3;
        this.codeView4 = codeView4;
        this.codeView5 = codeView5;
        this.codeView6 = codeView6;
        this.hintText = hintText;
        this.countDownText = countDownText;
        this.contentLayout = contentLayout;
        this.errorText = errorText;
        this.iconImage = iconImage;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PhoneCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static PhoneCodeInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_phone_code_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneCodeInputBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block; id then names the missing view.
        int id;
        // The only normal way out of this block is the return at its end; any break leads to the
        // exception below.
        missingId: {
            // Checks run from codeView1 to codeView6 first, so if the code views and later views
            // are both missing, the message names the lowest-numbered missing code view.
            id = R.id.codeView1;
            PhoneCodeView codeView1 = ViewBindings.findChildViewById(rootView, id);
            if (codeView1 == null) {
                break missingId;
            }

            id = R.id.codeView2;
            PhoneCodeView codeView2 = ViewBindings.findChildViewById(rootView, id);
            if (codeView2 == null) {
                break missingId;
            }

            id = R.id.codeView3;
            PhoneCodeView codeView3 = ViewBindings.findChildViewById(rootView, id);
            if (codeView3 == null) {
                break missingId;
            }

            id = R.id.codeView4;
            PhoneCodeView codeView4 = ViewBindings.findChildViewById(rootView, id);
            if (codeView4 == null) {
                break missingId;
            }

            id = R.id.codeView5;
            PhoneCodeView codeView5 = ViewBindings.findChildViewById(rootView, id);
            if (codeView5 == null) {
                break missingId;
            }

            id = R.id.codeView6;
            PhoneCodeView codeView6 = ViewBindings.findChildViewById(rootView, id);
            if (codeView6 == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.countDownText;
            CountDownText countDownText = ViewBindings.findChildViewById(rootView, id);
            if (countDownText == null) {
                break missingId;
            }

            // Uses the root itself with no lookup and no null check; if the root is not a
            // LinearLayout the cast throws ClassCastException here, before statusText, iconImage
            // and actionText are even looked up.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.statusText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.actionText;
            TextView submitText = ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            // Passes rootView cast a second time as rootLayout; contentLayout holds the same
            // object from the earlier cast.
            return new PhoneCodeInputBinding((LinearLayout) rootView, codeView1, codeView2, codeView3, codeView4, codeView5, codeView6, hintText, countDownText, contentLayout, errorText, iconImage, submitText);
        }
        // id was last set before the failed lookup, so its resource name is that of the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
