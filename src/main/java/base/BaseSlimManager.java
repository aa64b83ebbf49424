/*
 * Declares the slim panel's calls: an on/off switch, the SlimParamItem list with a
 * name-to-ParamInfo map, and slim values read and written by name as doubles.
 */
package base;

import java.util.ArrayList;
import java.util.HashMap;

import entity.ParamInfo;
import entity.SlimParamItem;

/**
 * What the slim panel reads and sets.
 */
public abstract class BaseSlimManager {
    public abstract void setEnabled(boolean enabled);

    public abstract ArrayList<SlimParamItem> getSlimParamList();

    public abstract HashMap<String, ParamInfo> getSlimParamMap();

    public abstract double getSlimValue(String name);

    public abstract void setSlimValue(String name, double value);
}
