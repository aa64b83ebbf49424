/*
 * Binds the browser screen layout: a relative-layout root holding an included action bar, a
 * progress bar, a title bar and a web view. bind resolves each child in a fixed order and stops at
 * the first one that is absent. inflate and inflateWithParent inflate the layout and delegate to
 * bind. The nested bar is bound through ActionBarBinding, so its own required views are checked as
 * part of this bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config.R;
import com.nordeza.tata.common.widget.BaseTitleBar;
import com.tencent.smtt.sdk.WebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrowserBinding implements ViewBinding {
    @NonNull
    public final ActionBarBinding navBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final WebView webView;

    public BrowserBinding(@NonNull RelativeLayout root2, @NonNull ActionBarBinding navBar2, @NonNull ProgressBar progressBar2, @NonNull BaseTitleBar titleBar2, @NonNull WebView webView2) {
        this.root = root2;
        this.navBar = navBar2;
        this.progressBar = progressBar2;
        this.titleBar = titleBar2;
        this.webView = webView2;
    }

    @NonNull
    public static BrowserBinding bind(@NonNull View rootView) {
        int id = R.id.browser_nav_bar;
        View navBarView = ViewBindings.findChildViewById(rootView, id);
        if (navBarView != null) {
            // The navigation bar is an included layout bound through its own binding.
            ActionBarBinding navBar2 = ActionBarBinding.bind(navBarView);
            id = R.id.progress_bar;
            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 != null) {
                id = R.id.title_bar;
                BaseTitleBar titleBar2 = (BaseTitleBar) ViewBindings.findChildViewById(rootView, id);
                if (titleBar2 != null) {
                    id = R.id.web_view;
                    WebView webView2 = (WebView) ViewBindings.findChildViewById(rootView, id);
                    if (webView2 != null) {
                        return new BrowserBinding((RelativeLayout) rootView, navBar2, progressBar2, titleBar2, webView2);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null. For example, a layout with no
        // web view leaves id at R.id.web_view, and the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static BrowserBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here returns the inflated root itself, which bind needs. Attaching to the
        // parent happens on the next lines.
        View root2 = inflater.inflate(R.layout.browser, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
