// Stand-in for MagicIndicator's CommonNavigatorAdapter (not served): what a CommonNavigator asks for, by the names the code overrides.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    /** getCount: the number of titles. */
    public abstract int a();

    /** getIndicator: what marks the selected title. */
    public abstract IPagerIndicator b(Context context);

    /** getTitleView: the title at index (a view). */
    public abstract IPagerTitleView c(Context context, int index);
}
