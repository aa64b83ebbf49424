/*
 * Binds the FrameLayout root of layout_profile_edit and its profile editing views: two gender
 * choices, text fields, an avatar with a camera icon, several value texts and a save text. bind
 * finds fourteen views by id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. avatarLayout is not looked up but taken from the root, so it and rootLayout
 * are one object. The avatar image comes from the id profileAvatarImage, so the field name and the
 * id differ.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.nordeza.tata.common.widget.edittext.ClearEditText;

/**
 * A view binding for a view with root element {@code android.widget.FrameLayout}.
 */
public final class ProfileEditBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * maleCheckedText and femaleCheckedText are two independent fields; nothing in this class
     * links their checked states, so any one-of-two choice between them is kept by the caller.
     */
    @NonNull
    public final CheckedTextView maleCheckedText;

    @NonNull
    public final LinearLayout sectionLayout;

    @NonNull
    public final CheckedTextView femaleCheckedText;

    @NonNull
    public final EditText nameEditText;

    @NonNull
    public final ClearEditText bioEditText;

    /**
     * Always the same FrameLayout as rootLayout, because bind assigns the root here instead of
     * finding a child.
     */
    @NonNull
    public final FrameLayout avatarLayout;

    @NonNull
    public final ImageView cameraImage;

    /**
     * Filled from the id profileAvatarImage; the binding in item_checkable_list uses a different
     * id, avatarImage, for its own avatar.
     */
    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView birthdayText;

    @NonNull
    public final TextView heightText;

    @NonNull
    public final TextView weightText;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView jobText;

    @NonNull
    public final TextView saveText;

    /**
     * Sixteen parameters assigned in order; since many neighbouring parameters are TextViews, the
     * argument order in bind must be kept in step with this signature or values land in the wrong
     * fields without a compile error.
     */
    public ProfileEditBinding(@NonNull FrameLayout rootLayout,
            @NonNull CheckedTextView maleCheckedText, @NonNull LinearLayout sectionLayout,
            @NonNull CheckedTextView femaleCheckedText, @NonNull EditText nameEditText,
            @NonNull ClearEditText bioEditText, @NonNull FrameLayout avatarLayout,
            @NonNull ImageView cameraImage, @NonNull ShapeableImageView avatarImage,
            @NonNull TextView nicknameText, @NonNull TextView birthdayText,
            @NonNull TextView heightText, @NonNull TextView weightText, @NonNull TextView cityText,
            @NonNull TextView jobText, @NonNull TextView saveText) {
        this.rootLayout = rootLayout;
        this.maleCheckedText = maleCheckedText;
        this.sectionLayout = sectionLayout;
        this.femaleCheckedText = femaleCheckedText;
        this.nameEditText = nameEditText;
        this.bioEditText = bioEditText;
        this.avatarLayout = avatarLayout;
        this.cameraImage = cameraImage;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.birthdayText = birthdayText;
        this.heightText = heightText;
        this.weightText = weightText;
        this.cityText = cityText;
        this.jobText = jobText;
        this.saveText = saveText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null, as it receives the inflated view through
     * addView.
     */
    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the returned view is the layout's root, which is
        // what bind expects.
        View root = inflater.inflate(R.layout.layout_profile_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileEditBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block; id then names the missing view.
        int id;
        // Any break jumps past the return at the end of this block to the exception code.
        missingId: {
            // Lookups run top to bottom, so with several views missing only the first checked one
            // is reported.
            id = R.id.maleCheckedText;
            CheckedTextView maleCheckedText = ViewBindings.findChildViewById(rootView, id);
            if (maleCheckedText == null) {
                break missingId;
            }

            id = R.id.sectionLayout;
            LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout == null) {
                break missingId;
            }

            id = R.id.femaleCheckedText;
            CheckedTextView femaleCheckedText = ViewBindings.findChildViewById(rootView, id);
            if (femaleCheckedText == null) {
                break missingId;
            }

            id = R.id.nameEditText;
            EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
            if (nameEditText == null) {
                break missingId;
            }

            id = R.id.bioEditText;
            ClearEditText bioEditText = ViewBindings.findChildViewById(rootView, id);
            if (bioEditText == null) {
                break missingId;
            }

            // Takes the root as avatarLayout with no lookup; a root that is not a FrameLayout
            // throws ClassCastException here, before cameraImage and the later views are checked.
            FrameLayout avatarLayout = (FrameLayout) rootView;

            id = R.id.cameraImage;
            ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
            if (cameraImage == null) {
                break missingId;
            }

            // The generic lookup is cast to ShapeableImageView at this assignment, so a plain
            // ImageView with this id would throw ClassCastException rather than reach the null
            // check.
            id = R.id.profileAvatarImage;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.nicknameText;
            TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.birthdayText;
            TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
            if (birthdayText == null) {
                break missingId;
            }

            id = R.id.heightText;
            TextView heightText = ViewBindings.findChildViewById(rootView, id);
            if (heightText == null) {
                break missingId;
            }

            id = R.id.weightText;
            TextView weightText = ViewBindings.findChildViewById(rootView, id);
            if (weightText == null) {
                break missingId;
            }

            id = R.id.cityText;
            TextView cityText = ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = R.id.jobText;
            TextView jobText = ViewBindings.findChildViewById(rootView, id);
            if (jobText == null) {
                break missingId;
            }

            // The last lookup; only once it passes does bind build the binding, so every field in
            // the result is non-null.
            id = R.id.saveText;
            TextView saveText = ViewBindings.findChildViewById(rootView, id);
            if (saveText == null) {
                break missingId;
            }

            // rootView is cast a second time for rootLayout; avatarLayout already holds the same
            // object.
            return new ProfileEditBinding((FrameLayout) rootView, maleCheckedText, sectionLayout, femaleCheckedText, nameEditText, bioEditText, avatarLayout, cameraImage, avatarImage, nicknameText, birthdayText, heightText, weightText, cityText, jobText, saveText);
        }
        // Resolves id to the full resource name of the view whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
