// Stand-in for MagicIndicator's CommonNavigatorAdapter (not served): what a CommonNavigator asks for.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    /** The number of titles. */
    public abstract int getCount();

    /** What marks the selected title. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** The title at index (a view). */
    public abstract IPagerTitleView getTitleView(Context context, int index);
}
