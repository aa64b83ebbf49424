// Stand-in for the BasePopup library's popup (not served): its content view in an Android PopupWindow by an anchor.
package popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopup {
    private View contentView;
    private boolean focusable;
    private PopupWindow window;

    public static BasePopup create() {
        return new BasePopup();
    }

    public BasePopup setContentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public BasePopup setContentView(View view) {
        contentView = view;
        return this;
    }

    /** The page behind is not dimmed here. */
    public BasePopup setBackgroundDimEnable(boolean enable) {
        return this;
    }

    /** A focusable popup takes the touches and closes on a touch outside it. */
    public BasePopup setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public BasePopup apply() {
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        window.setOutsideTouchable(focusable);
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Shows it by the anchor: vertical 0 centred on it, 1 above, 2 below, 3 over its top, 4 over its bottom;
     * horizontal 0 centred, 1 left of it, 2 right of it, 3 its left edges, 4 its right edges.
     */
    public void showAtAnchorView(View anchor, int vertical, int horizontal) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth(), h = contentView.getMeasuredHeight();
        int aw = anchor.getWidth(), ah = anchor.getHeight();
        int y;
        switch (vertical) {
            case 1: y = -ah - h; break;
            case 2: y = 0; break;
            case 3: y = -ah; break;
            case 4: y = -h; break;
            default: y = -(ah + h) / 2;
        }
        int x;
        switch (horizontal) {
            case 1: x = -w; break;
            case 2: x = aw; break;
            case 3: x = 0; break;
            case 4: x = aw - w; break;
            default: x = (aw - w) / 2;
        }
        window.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        if (window != null) window.dismiss();
    }
}
