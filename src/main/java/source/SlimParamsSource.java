/*
 * getItems and getParamInfoMap return a new empty list and map on each call. BUNDLE_PATH is the
 * one fixed value, the slim bundle's path under graphics.
 */
package source;

import java.util.ArrayList;
import java.util.HashMap;

import entity.ParamInfo;
import entity.SlimParamItem;

/**
 * The slim bundle and the slim panel's lists, which are empty here.
 */
public final class SlimParamsSource {
    public static final String BUNDLE_PATH = "graphics/body_slim.bundle";

    private SlimParamsSource() {
    }

    public static ArrayList<SlimParamItem> getItems() {
        return new ArrayList<>();
    }

    public static HashMap<String, ParamInfo> getParamInfoMap() {
        return new HashMap<>();
    }
}
