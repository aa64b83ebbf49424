// Stand-in for XPopup (com.lxj.xpopup, not served): a popup is a full-size overlay added over the
// content (android.R.id.content) of the Activity it was built with; its layout sits in a box inside.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int SHADOW_COLOR = Color.parseColor("#7F000000");

    public PopupInfo popupInfo;
    public FullScreenDialog dialog;

    /** The box that holds the inflated implementation layout. */
    protected FrameLayout popupContentBox;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private boolean created;
    private boolean showing;
    private boolean destroyed;
    private Runnable dismissWithRunnable;
    private OnBackPressedCallback backCallback;
    private Lifecycle hostLifecycle;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
            destroy();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        setClickable(true);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || showing || destroyed) return this;
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        showing = true;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        // The shadow is set at once here, where XPopup fades it in and out.
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? SHADOW_COLOR : Color.TRANSPARENT);
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bringToFront();
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        if (activity instanceof LifecycleOwner && hostLifecycle == null) {
            hostLifecycle = ((LifecycleOwner) activity).getLifecycle();
            hostLifecycle.addObserver(hostObserver);
        }
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (!Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        post(this::placeContent);
        // Without a customAnimator nothing animates here, unlike XPopup, which falls back to its
        // default animation for the popup type.
        PopupAnimator animator = popupInfo.customAnimator;
        if (animator != null) {
            animator.targetView = popupContentBox != null ? popupContentBox : this;
            if (popupInfo.animationDuration >= 0) animator.animationDuration = popupInfo.animationDuration;
            animator.initAnimator();
            animator.animateShow();
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) openSoftInput(this);
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        // animateDismiss starts, but the popup is removed at once without waiting for it to end as
        // XPopup does, so onDismiss, the callback and the dismissWith action all run in this same
        // call.
        if (popupInfo.customAnimator != null) popupInfo.customAnimator.animateDismiss();
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (!destroyed) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable after = dismissWithRunnable;
        dismissWithRunnable = null;
        if (after != null) after.run();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Runs the action once dismissed. */
    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    public boolean isShow() {
        return showing;
    }

    public void destroy() {
        if (destroyed) return;
        destroyed = true;
        if (hostLifecycle != null) hostLifecycle.removeObserver(hostObserver);
        if (created) lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
    }

    /** Inflates the implementation layout into the content box; runs once, before onCreate. */
    protected void initPopupContent() {
        popupContentBox = new SizedBox(getContext());
        addView(popupContentBox, contentLayoutParams());
        int layoutId = getImplLayoutId();
        if (layoutId > 0) LayoutInflater.from(getContext()).inflate(layoutId, popupContentBox, true);
    }

    /** Where the content box sits inside the full-size popup. */
    protected LayoutParams contentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    /** Moves the content box once laid out (attached popups follow their view). */
    protected void placeContent() {
    }

    protected int getImplLayoutId() {
        return -1;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getPopupWidth() {
        return popupInfo != null ? popupInfo.popupWidth : 0;
    }

    protected boolean isDismissOnTouchOutside() {
        return popupInfo == null || !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside);
    }

    public View getPopupContentView() {
        return popupContentBox;
    }

    public View getPopupImplView() {
        return popupContentBox != null && popupContentBox.getChildCount() > 0 ? popupContentBox.getChildAt(0) : null;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no child took: outside the content it dismisses; it never reaches the screen below.
        if (event.getAction() == MotionEvent.ACTION_UP && !insideContent(event) && isDismissOnTouchOutside()) {
            dismiss();
        }
        return true;
    }

    private boolean insideContent(MotionEvent event) {
        if (popupContentBox == null) return false;
        Rect rect = new Rect();
        popupContentBox.getHitRect(rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    private static void openSoftInput(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText && child.getVisibility() == VISIBLE) {
                child.requestFocus();
                InputMethodManager imm = (InputMethodManager) child.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(child, InputMethodManager.SHOW_IMPLICIT);
                return;
            } else if (child instanceof ViewGroup) {
                openSoftInput((ViewGroup) child);
            }
        }
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Content box that keeps the popup within getMaxWidth() and at getPopupWidth() when set. */
    private class SizedBox extends FrameLayout {
        SizedBox(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxWidth = getMaxWidth();
            int popupWidth = getPopupWidth();
            int size = MeasureSpec.getSize(widthMeasureSpec);
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            if (popupWidth > 0) {
                int width = maxWidth > 0 ? Math.min(popupWidth, maxWidth) : popupWidth;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else if (maxWidth > 0) {
                int width = mode == MeasureSpec.UNSPECIFIED ? maxWidth : Math.min(size, maxWidth);
                // A layout that asks for the full width gets the whole allowed width, as in XPopup.
                View impl = getChildCount() > 0 ? getChildAt(0) : null;
                boolean fill = mode == MeasureSpec.EXACTLY
                        || (impl != null && impl.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, fill ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
