/*
 * Gives typed access to the ConstraintLayout root of layout_login_form and its thirteen required
 * child views. The inflate methods build the tree and hand it to bind, which looks up each child
 * by id in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * Several fields take their views from ids whose names differ from the field names, so the lookups
 * in bind, not the field names, decide which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.nordeza.tata.common.widget.BaseTitleBar;
import com.nordeza.tata.login.ui.view.CountDownText;

/**
 * A view binding for a view with root element {@code androidx.constraintlayout.widget.ConstraintLayout}.
 */
public final class LoginFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from the id checkBox, the same id name item_checkable_list uses for its own CheckBox;
     * lookups are scoped to rootView, so the two layouts do not clash.
     */
    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final EditText phoneEditText;

    @NonNull
    public final CountDownText codeCountDownText;

    @NonNull
    public final View dividerViewTop;

    @NonNull
    public final View dividerViewBottom;

    /**
     * Filled from the id checkedText, which SearchInputBinding also reads for its
     * selectCheckedText.
     */
    @NonNull
    public final CheckedTextView toggleCheckedText;

    @NonNull
    public final ImageView clearIcon;

    /**
     * Filled from the id inputEditText, not from an id named after this field; renaming either
     * side means changing the lookup in bind as well.
     */
    @NonNull
    public final EditText passwordEditText;

    /**
     * Filled from the id infoText, which is also the id of infoText in CheckableListItemBinding.
     */
    @NonNull
    public final TextView forgotText;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final TextView helpText;

    @NonNull
    public final TextView registerText;

    /**
     * Assigns the fourteen views in parameter order; the argument order in bind must match this
     * signature exactly, since neighbouring parameters share types and a swap would still compile.
     */
    public LoginFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull CheckBox agreeCheckBox,
            @NonNull EditText phoneEditText, @NonNull CountDownText codeCountDownText,
            @NonNull View dividerViewTop, @NonNull View dividerViewBottom,
            @NonNull CheckedTextView toggleCheckedText, @NonNull ImageView clearIcon,
            @NonNull EditText passwordEditText, @NonNull TextView forgotText,
            @NonNull BaseTitleBar titleBar, @NonNull TextView submitText,
            @NonNull TextView helpText, @NonNull TextView registerText) {
        this.rootLayout = rootLayout;
        this.agreeCheckBox = agreeCheckBox;
        this.phoneEditText = phoneEditText;
        this.codeCountDownText = codeCountDownText;
        this.dividerViewTop = dividerViewTop;
        this.dividerViewBottom = dividerViewBottom;
        this.toggleCheckedText = toggleCheckedText;
        this.clearIcon = clearIcon;
        this.passwordEditText = passwordEditText;
        this.forgotText = forgotText;
        this.titleBar = titleBar;
        this.submitText = submitText;
        this.helpText = helpText;
        this.registerText = registerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the caller must supply a non-null parent, because the view is
     * added to it by hand after inflation.
     */
    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the inflater return the layout's own root
        // rather than the parent, which bind needs as its rootView.
        View root = inflater.inflate(R.layout.layout_login_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFormBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block; id then names the missing view.
        int id;
        // A normal exit from this block is only possible through a break, so reaching the code
        // after it always means one of the thirteen lookups returned null.
        missingId: {
            // The first lookup; because checks run top to bottom, a layout missing both this view
            // and registerText reports only the checkBox id.
            id = R.id.checkBox;
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = R.id.phoneEditText;
            EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
            if (phoneEditText == null) {
                break missingId;
            }

            id = R.id.codeCountDownText;
            CountDownText codeCountDownText = ViewBindings.findChildViewById(rootView, id);
            if (codeCountDownText == null) {
                break missingId;
            }

            id = R.id.dividerViewTop;
            View dividerViewTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerViewTop == null) {
                break missingId;
            }

            id = R.id.dividerViewBottom;
            View dividerViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerViewBottom == null) {
                break missingId;
            }

            id = R.id.checkedText;
            CheckedTextView toggleCheckedText = ViewBindings.findChildViewById(rootView, id);
            if (toggleCheckedText == null) {
                break missingId;
            }

            id = R.id.clearIcon;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.inputEditText;
            EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.infoText;
            TextView forgotText = ViewBindings.findChildViewById(rootView, id);
            if (forgotText == null) {
                break missingId;
            }

            id = R.id.titleBar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.submitText;
            TextView submitText = ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            id = R.id.helpText;
            TextView helpText = ViewBindings.findChildViewById(rootView, id);
            if (helpText == null) {
                break missingId;
            }

            id = R.id.registerText;
            TextView registerText = ViewBindings.findChildViewById(rootView, id);
            if (registerText == null) {
                break missingId;
            }

            // The cast requires the root element to be a ConstraintLayout and throws
            // ClassCastException otherwise; it runs only after every lookup has succeeded.
            return new LoginFormBinding((ConstraintLayout) rootView, agreeCheckBox, phoneEditText, codeCountDownText, dividerViewTop, dividerViewBottom, toggleCheckedText, clearIcon, passwordEditText, forgotText, titleBar, submitText, helpText, registerText);
        }
        // id still holds the value set just before the failed lookup, so the resource name here is
        // exactly that of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
