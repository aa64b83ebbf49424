/*
 * Every method builds a new empty collection, or a default BeautyParams, on each call. Callers can
 * therefore change what they get without affecting later results. Callers should expect empty
 * lists and maps, and lookups in the param map find nothing.
 */
package source;

import java.util.ArrayList;
import java.util.HashMap;

import entity.FilterItem;
import entity.FilterOption;
import entity.ParamInfo;
import face.BeautyParams;

/**
 * Beauty defaults and the filter, effect and style lists. The lists come from the engine's filter
 * bundles, and none are shipped here, so they are empty.
 */
public final class FilterParamsSource {
    private FilterParamsSource() {
    }

    public static BeautyParams createBeautyParams() {
        return new BeautyParams();
    }

    public static ArrayList<FilterItem> getFilterItems() {
        return new ArrayList<>();
    }

    public static HashMap<String, ParamInfo> getParamInfoMap() {
        return new HashMap<>();
    }

    public static ArrayList<FilterOption> getEffectOptions() {
        return new ArrayList<>();
    }

    public static ArrayList<FilterOption> getStyleOptions() {
        return new ArrayList<>();
    }
}
