// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary, not served): a text that shows its first lines
// while contracted and all of it when expanded, the state kept by the bound list item.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

public class ExpandableTextView extends AppCompatTextView {
    /** Lines shown while contracted. */
    private static final int CONTRACTED_LINES = 4;
    private ExpandableStatusFix model;
    private StatusType status = StatusType.STATUS_CONTRACT;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        apply();
    }

    /** Takes the item's state (contracted when it has none yet). */
    public void bind(ExpandableStatusFix model) {
        this.model = model;
        setCurrStatus(model.getStatus() == null ? StatusType.STATUS_CONTRACT : model.getStatus());
    }

    public void setContent(String content) {
        setText(content);
    }

    public void setCurrStatus(StatusType status) {
        this.status = status;
        if (model != null) model.setStatus(status);
        apply();
    }

    private void apply() {
        // A state change only alters the line cap here, while the library also draws an expand or
        // contract label the user can tap.
        setMaxLines(status == StatusType.STATUS_EXPAND ? Integer.MAX_VALUE : CONTRACTED_LINES);
    }
}
