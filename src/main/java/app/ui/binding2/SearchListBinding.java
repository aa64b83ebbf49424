/*
 * Gives typed access to the nine child views of the search_list layout under a ConstraintLayout
 * root, including an EditText, a ConstraintLayout Group, a RecyclerView and a custom EditTitleBar.
 * inflate builds the tree from the layout resource and passes its root to bind. bind resolves each
 * child by id in a fixed order and hands them all to the constructor in one call. The fields are
 * final, and a binding exists only when every lookup succeeded and the root cast passed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.tata.common.widget.EditTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout {@code search_list}.
 */
public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * This field is filled from the view with id search_title.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText inputEdit;

    /**
     * This is a ConstraintLayout Group helper found by id search_group.
     */
    @NonNull
    public final Group group;

    /**
     * This field is filled from the view with id search_image; the field name and the id differ.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * This field is filled from the view with id search_recycler.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Space spacer;

    /**
     * The view is found under title_bar but typed as EditTitleBar. The result of the generic
     * lookup is cast on assignment, so another view class under that id throws ClassCastException
     * in bind.
     */
    @NonNull
    public final EditTitleBar titleBar;

    /**
     * This field is filled from the view with id search_text.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public SearchListBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
                             @NonNull EditText inputEdit, @NonNull Group group,
                             @NonNull ImageView avatarImage, @NonNull RecyclerView list,
                             @NonNull Space spacer, @NonNull EditTitleBar titleBar,
                             @NonNull TextView firstText, @NonNull TextView secondText) {
        this.root = root;
        this.titleText = titleText;
        this.inputEdit = inputEdit;
        this.group = group;
        this.avatarImage = avatarImage;
        this.list = list;
        this.spacer = spacer;
        this.titleBar = titleBar;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // All nine lookups share one exit. id is set before each lookup, so it holds the one that
        // failed. For example, with spacer and second_text both absent, the break fires at spacer,
        // the sixth lookup, and the later ids are never searched. Changing the order changes which
        // id gets reported.
        missingId: {
            id = AppResources.id.search_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.id.input_edit;
            EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = AppResources.id.search_group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = AppResources.id.search_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = AppResources.id.search_recycler;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = AppResources.id.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = AppResources.id.title_bar;
            EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = AppResources.id.search_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = AppResources.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The root cast happens only after all nine children are found, so a wrong root type
            // raises ClassCastException here rather than the missing-view error.
            return new SearchListBinding((ConstraintLayout) rootView, titleText, inputEdit, group,
                    avatarImage, list, spacer, titleBar, firstText, secondText);
        }
        // The numeric id is turned into its resource name to make the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot always false keeps the returned view as the layout's own
        // root for bind. A true attachToParent relies on parent being non-null for the addView
        // call on the next line.
        View root = inflater.inflate(AppResources.layout.search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
