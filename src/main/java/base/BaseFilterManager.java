/*
 * Declares, with no state of its own, what the beauty panel calls. It covers an on/off switch, the
 * filter list and selected position, named face parameters read and written as doubles beside a
 * name-to-ParamInfo map, and the effect and style option lists. setFilter sets the filter name,
 * its intensity and its list position in one call.
 */
package base;

import java.util.ArrayList;
import java.util.HashMap;

import entity.FilterItem;
import entity.FilterOption;
import entity.ParamInfo;

/**
 * What the beauty panel reads and sets: face beauty values and the filter.
 */
public abstract class BaseFilterManager {
    public abstract void setEnabled(boolean enabled);

    public abstract ArrayList<FilterItem> getFilterList();

    public abstract int getSelectedIndex();

    public abstract HashMap<String, ParamInfo> getFilterMap();

    public abstract double getFilterValue(String name);

    public abstract ArrayList<FilterOption> getEffectList();

    public abstract ArrayList<FilterOption> getStyleList();

    public abstract void setFilter(String name, double intensity, int index);

    public abstract void setSelectedIndex(int index);

    public abstract void setIntensity(double intensity);

    public abstract void setFilterValue(String name, double value);
}
