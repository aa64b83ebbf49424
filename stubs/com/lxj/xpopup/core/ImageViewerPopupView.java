// Stand-in for XPopup (com.lxj.xpopup, not served): full-screen pager of images whose pages come
// from the XPopupImageLoader; the implementation layout (customView) lies over the pager.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;
import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    protected XPopupImageLoader imageLoader;
    protected final List<Object> urls = new ArrayList<>();
    protected int position;
    protected ImageView srcView;
    protected ViewPager pager;
    protected PhotoView snapshotView;
    protected View customView;
    /**
     * Stored only; no long press on a page calls it here, unlike XPopup.
     */
    public OnImageViewerLongPressListener longPressListener;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls.clear();
        if (urls != null) this.urls.addAll(urls);
        return this;
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    @Override
    protected void initPopupContent() {
        setBackgroundColor(Color.BLACK);
        popupContentBox = new FrameLayout(getContext());
        addView(popupContentBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The snapshot is loaded but never added to the popup here, so there is no zoom from
        // srcView as XPopup plays; the pager shows at once over a black background.
        snapshotView = new PhotoView(getContext());
        snapshotView.setTag(position);
        if (imageLoader != null && position < urls.size()) {
            imageLoader.loadSnapshot(urls.get(position), snapshotView, srcView);
        }
        pager = new ViewPager(getContext());
        pager.setAdapter(new PageAdapter());
        pager.setCurrentItem(position, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selected) {
                position = selected;
            }
        });
        popupContentBox.addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int layoutId = getImplLayoutId();
        if (layoutId > 0) {
            customView = LayoutInflater.from(getContext()).inflate(layoutId, popupContentBox, false);
            popupContentBox.addView(customView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pager != null) pager.setAdapter(null);
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int index) {
            FrameLayout page = new FrameLayout(container.getContext());
            ProgressBar progressBar = new ProgressBar(container.getContext());
            progressBar.setVisibility(GONE);
            if (imageLoader != null) {
                View content = imageLoader.loadImage(index, urls.get(index), ImageViewerPopupView.this, snapshotView, progressBar);
                if (content != null) {
                    if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
                    page.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
            }
            page.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
