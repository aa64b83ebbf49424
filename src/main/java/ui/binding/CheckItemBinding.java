/*
 * Keeps typed references to the four child views of the check_item layout, whose root is a
 * ConstraintLayout. Either inflate method builds the layout and passes its root to bind. bind
 * finds each child by id and only then calls the constructor, so a binding exists only when all
 * four children were found. Callers read the public final fields directly, or call getRoot to
 * place the tree on screen.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class CheckItemBinding implements ViewBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Lookups run in a fixed order: title, check box, description, action. id is set just before
     * each search, so when a search returns null, control falls out of the nested ifs with id
     * still naming that first absent view, and the views after it are never searched. For example,
     * if item_description_text is missing, the first two lookups succeed and the exception names
     * item_description_text, while item_action_text is never checked.
     */
    @NonNull
    public static CheckItemBinding bind(@NonNull View rootView) {
            int id;
            missingId: {
                id = R.id.item_title_text;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.item_check_box;
                    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                    if (checkBox != null) {
                        id = R.id.item_description_text;
                        TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (descriptionText != null) {
                            id = R.id.item_action_text;
                            TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (actionText != null) {
                                // The root cast runs only after all four lookups succeed. If the
                                // view passed in is not a ConstraintLayout, it throws
                                // ClassCastException instead of the missing-view error.
                                return new CheckItemBinding((ConstraintLayout) rootView, titleText, checkBox, descriptionText, actionText);
                            }
                        }
                    }
                }
                break missingId;
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, addView
     * is called on null. Passing a parent with false still lets the inflater build the root's
     * layout params from that parent without attaching it.
     */
    @NonNull
    public static CheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.check_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public CheckItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText, @NonNull CheckBox checkBox, @NonNull TextView descriptionText, @NonNull TextView actionText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
    }
}
