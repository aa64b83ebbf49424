/*
 * Binds the web page layout: a linear-layout root containing a progress bar, a title bar and a web
 * view. bind resolves those three children in that order and throws on the first one that is
 * absent. inflate and inflateWithParent inflate the layout and reach the fields through bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config.R;
import com.nordeza.tata.common.widget.BaseTitleBar;
import com.tencent.smtt.sdk.WebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final WebView webView;

    public WebPageBinding(@NonNull LinearLayout root2, @NonNull ProgressBar progressBar2, @NonNull BaseTitleBar titleBar2, @NonNull WebView webView2) {
        this.root = root2;
        this.progressBar = progressBar2;
        this.titleBar = titleBar2;
        this.webView = webView2;
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        // These ids are the same ones BrowserBinding looks up, but here they are searched under
        // this layout's own root.
        int id = R.id.progress_bar;
        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar2 != null) {
            id = R.id.title_bar;
            BaseTitleBar titleBar2 = (BaseTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar2 != null) {
                id = R.id.web_view;
                // The cast requires the WebView class from the imported SDK package; a platform
                // android.webkit.WebView under this id fails with ClassCastException.
                WebView webView2 = (WebView) ViewBindings.findChildViewById(rootView, id);
                if (webView2 != null) {
                    return new WebPageBinding((LinearLayout) rootView, progressBar2, titleBar2, webView2);
                }
            }
        }
        // For example, a layout with a progress bar but no title bar stops at R.id.title_bar, and
        // the web view is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.web_page, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
