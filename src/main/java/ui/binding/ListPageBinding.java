/*
 * Binds the list_page layout: a RelativeLayout root holding a header and a subtitle TextView, a
 * RecyclerView, a NestedScrollView and a BaseTitleBar. inflate creates the view tree from
 * R.layout.list_page and hands it to bind. bind resolves the five children by id and passes them,
 * with the root, to the constructor. The returned object only stores these references in public
 * final fields and exposes the root through getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.nordeza.tata.common.widget.BaseTitleBar;

public final class ListPageBinding implements ViewBinding {
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final NestedScrollView contentScroll;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final BaseTitleBar titleBar;
    /**
     * Children are searched in this order: header_text, list_subtitle_text, recycler_view,
     * content_scroll, title_bar. Take a layout that lacks content_scroll: the first three lookups
     * succeed, id becomes R.id.content_scroll, that search returns null, and control leaves the
     * labeled block. The exception then names content_scroll, and title_bar is never looked up.
     */
    @NonNull
    public static ListPageBinding bind(@NonNull View rootView) {
            int id;
            missingId: {
                id = R.id.header_text;
                TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (headerText != null) {
                    id = R.id.list_subtitle_text;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = R.id.recycler_view;
                        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (listView != null) {
                            id = R.id.content_scroll;
                            NestedScrollView contentScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                            if (contentScroll != null) {
                                // The view with id title_bar must be a BaseTitleBar or a subclass.
                                // Any other type throws ClassCastException on this line rather
                                // than the missing-view message, because only a null result
                                // reaches the error path.
                                id = R.id.title_bar;
                                BaseTitleBar titleBar = (BaseTitleBar) ViewBindings.findChildViewById(rootView, id);
                                if (titleBar != null) {
                                    return new ListPageBinding((RelativeLayout) rootView, headerText, subtitleText, listView, contentScroll, titleBar);
                                }
                            }
                        }
                    }
                }
                break missingId;
            }
            // getResources().getResourceName turns the integer id into its full
            // "package:type/entry" name, for example ending in id/content_scroll. It throws
            // Resources.NotFoundException if these resources do not know the id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated against parent, but with attachToParent set to false, so the inflater
     * can take layout params from parent without adding the view to it. Adding is then done here,
     * and only when attachToParent is true; that case needs a non-null parent.
     */
    @NonNull
    public static ListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_page, parent, false);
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

    public ListPageBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView headerText, @NonNull TextView subtitleText, @NonNull RecyclerView listView, @NonNull NestedScrollView contentScroll, @NonNull BaseTitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.listView = listView;
        this.contentScroll = contentScroll;
        this.titleBar = titleBar;
    }
}
