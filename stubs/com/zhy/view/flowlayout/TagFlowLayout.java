// Stand-in for FlowLayout's TagFlowLayout (com.zhy.view.flowlayout, not served): its tags flow in rows that wrap, as
// the served Flexbox lays them out.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

public class TagFlowLayout extends FlexboxLayout {
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }
}
