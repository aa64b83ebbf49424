/*
 * Holds one BeautyParams object and exposes its 28 adjustable values by string key through paired
 * setter and getter maps, so callers can read or write any value by name. The constructor restores
 * values and the current filter from FilterStateStore, and saveFilterState writes the same keys
 * back. applyBeautyParams switches the engine provider to beauty mode and hands the object to the
 * engine. Filter, effect, style and parameter-description lists come straight from
 * FilterParamsSource; getFilterList also marks which listed filter is current.
 */
package beauty;

import androidx.annotation.NonNull;

import base.BaseFilterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import render.Engine;
import render.EngineProvider;
import face.BeautyParams;
import entity.FilterItem;
import entity.FilterOption;
import entity.ParamInfo;
import source.FilterParamsSource;
import storage.FilterStateStore;
import control.FilterMode;

public class BeautyParamsManager extends BaseFilterManager {

    /**
     * Shared engine singleton; setEnabled reads the engine's current beauty params from it, while
     * applyBeautyParams pushes this manager's own object into it.
     */
    public Engine engine = Engine.getInstance();
    /**
     * Created before the maps because field initializers run in order; the method references below
     * capture this exact object, so assigning a new one later would leave the maps acting on the
     * old object.
     */
    public BeautyParams beautyParams = FilterParamsSource.createBeautyParams();
    /**
     * Position of the current filter in the list last returned by getFilterList; only
     * getFilterList and setSelectedIndex change it.
     */
    public int selectedIndex = 0;

    /**
     * Used by the constructor's restore loop and by setFilterValue; its keys match the getters map
     * one for one, so every value saveFilterState writes has a setter to restore it.
     */
    public final HashMap<String, FilterValueSetter> setters = new HashMap<String, FilterValueSetter>() {{
        put("color_level", beautyParams::setColorLevel);
        put("blur_level", beautyParams::setBlurLevel);
        put("red_level", beautyParams::setRedLevel);
        put("sharpen", beautyParams::setSharpen);
        put("eye_bright", beautyParams::setEyeBright);
        put("tooth_whiten", beautyParams::setToothWhiten);
        put("remove_pouch_strength", beautyParams::setRemovePouchStrength);
        put("remove_nasolabial_folds_strength", beautyParams::setRemoveNasolabialFoldsStrength);
        put("face_shape_level", beautyParams::setFaceShapeLevel);
        put("cheek_thinning", beautyParams::setCheekThinning);
        put("cheek_v", beautyParams::setCheekV);
        put("cheek_narrow_mode2", beautyParams::setCheekNarrow);
        put("cheek_short", beautyParams::setCheekShort);
        put("cheek_small_mode2", beautyParams::setCheekSmall);
        put("intensity_cheekbones", beautyParams::setCheekbonesIntensity);
        put("intensity_lower_jaw", beautyParams::setLowerJawIntensity);
        put("eye_enlarging_mode2", beautyParams::setEyeEnlarging);
        put("intensity_eye_circle", beautyParams::setEyeCircleIntensity);
        put("intensity_chin", beautyParams::setChinIntensity);
        put("intensity_forehead_mode2", beautyParams::setForeheadIntensity);
        put("intensity_nose_mode2", beautyParams::setNoseIntensity);
        put("intensity_mouth_mode2", beautyParams::setMouthIntensity);
        put("intensity_canthus", beautyParams::setCanthusIntensity);
        put("intensity_eye_space", beautyParams::setEyeSpaceIntensity);
        put("intensity_eye_rotate", beautyParams::setEyeRotateIntensity);
        put("intensity_long_nose", beautyParams::setLongNoseIntensity);
        put("intensity_philtrum", beautyParams::setPhiltrumIntensity);
        put("intensity_smile", beautyParams::setSmileIntensity);
    }};

    public HashMap<String, FilterValueGetter> getters = new HashMap<String, FilterValueGetter>() {
        {
            put("color_level", beautyParams::getColorLevel);
            put("blur_level", beautyParams::getBlurLevel);
            put("red_level", beautyParams::getRedLevel);
            put("sharpen", beautyParams::getSharpen);
            put("eye_bright", beautyParams::getEyeBright);
            put("tooth_whiten", beautyParams::getToothWhiten);
            put("remove_pouch_strength", beautyParams::getRemovePouchStrength);
            put("remove_nasolabial_folds_strength", beautyParams::getRemoveNasolabialFoldsStrength);
            put("face_shape_level", beautyParams::getFaceShapeLevel);
            put("cheek_thinning", beautyParams::getCheekThinning);
            put("cheek_v", beautyParams::getCheekV);
            put("cheek_narrow_mode2", beautyParams::getCheekNarrow);
            put("cheek_short", beautyParams::getCheekShort);
            put("cheek_small_mode2", beautyParams::getCheekSmall);
            put("intensity_cheekbones", beautyParams::getCheekbonesIntensity);
            put("intensity_lower_jaw", beautyParams::getLowerJawIntensity);
            put("eye_enlarging_mode2", beautyParams::getEyeEnlarging);
            put("intensity_eye_circle", beautyParams::getEyeCircleIntensity);
            put("intensity_chin", beautyParams::getChinIntensity);
            put("intensity_forehead_mode2", beautyParams::getForeheadIntensity);
            put("intensity_nose_mode2", beautyParams::getNoseIntensity);
            put("intensity_mouth_mode2", beautyParams::getMouthIntensity);
            put("intensity_canthus", beautyParams::getCanthusIntensity);
            put("intensity_eye_space", beautyParams::getEyeSpaceIntensity);
            put("intensity_eye_rotate", beautyParams::getEyeRotateIntensity);
            put("intensity_long_nose", beautyParams::getLongNoseIntensity);
            put("intensity_philtrum", beautyParams::getPhiltrumIntensity);
            put("intensity_smile", beautyParams::getSmileIntensity);
        }
    };

    /**
     * Restore runs once per manager; a null store result leaves every value at its
     * FilterParamsSource default.
     */
    public BeautyParamsManager() {
        Map<String, Object> savedState = FilterStateStore.load();
        if (savedState != null) {
            for (Map.Entry<String, Object> entry : savedState.entrySet()) {
                String key = entry.getKey();
                if (setters.containsKey(key)) {
                    FilterValueSetter setter = setters.get(key);
                    // Values of any other boxed type, such as an Integer, are skipped rather than
                    // converted; saveFilterState boxes every value as a Double, which passes this
                    // check if the store keeps the type. The two filter keys have no setter and
                    // are skipped here.
                    if (setter != null && entry.getValue() instanceof Double) {
                        setter.set((Double) entry.getValue());
                    }
                }
            }
            // Both the name and the intensity must be present for the saved filter to be restored;
            // otherwise the default filter stays.
            String name = (String) savedState.get("CURRENT_FILTER_NAME_KEY");
            Double intensity = (Double) savedState.get("CURRENT_FILTER_INTENSITY_KEY");
            if (name != null && intensity != null) {
                setFilter(name, intensity, 0);
            }
        }
    }

    /**
     * Toggles whatever beauty params the engine holds, not necessarily this manager's object; if
     * the engine holds none, the call does nothing.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (engine.getBeautyParams() != null) {
            engine.getBeautyParams().setEnabled(enabled);
        }
    }

    @NonNull
    @Override
    public ArrayList<FilterItem> getFilterList() {
        // Each call builds the list afresh, copies the current intensity into the item whose name
        // matches the current filter and records its position. With no match selectedIndex keeps
        // its old value; with several matches the last one wins.
        ArrayList<FilterItem> items = FilterParamsSource.getFilterItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getName().equals(beautyParams.getFilterName())) {
                items.get(i).setIntensity(beautyParams.getFilterIntensity());
                this.selectedIndex = i;
            }
        }
        return items;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @NonNull
    @Override
    public HashMap<String, ParamInfo> getFilterMap() {
        return FilterParamsSource.getParamInfoMap();
    }

    @Override
    public double getFilterValue(@NonNull String name) {
        // Unknown names yield 0, so an unknown key reads the same as a value set to zero.
        if (getters.containsKey(name)) {
            return getters.get(name).getValue();
        }
        return 0;
    }

    @NonNull
    @Override
    public ArrayList<FilterOption> getEffectList() {
        return FilterParamsSource.getEffectOptions();
    }

    @NonNull
    @Override
    public ArrayList<FilterOption> getStyleList() {
        return FilterParamsSource.getStyleOptions();
    }

    @Override
    public void setFilter(@NonNull String name, double intensity, int index) {
        // Only the name and intensity are stored; the selected position is tracked separately
        // through setSelectedIndex.
        beautyParams.setFilterName(name);
        beautyParams.setFilterIntensity(intensity);
    }

    @Override
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public void setIntensity(double intensity) {
        beautyParams.setFilterIntensity(intensity);
    }

    @Override
    public void setFilterValue(@NonNull String name, double value) {
        // Names with no setter are ignored without error.
        if (setters.containsKey(name)) {
            setters.get(name).set(value);
        }
    }

    /**
     * BeautyPipeline calls this when mode 0 is first entered and again when applyMode re-sends
     * earlier stages.
     */
    public void applyBeautyParams() {
        EngineProvider.getInstance().setFilterMode(FilterMode.BEAUTY);
        engine.setBeautyParams(beautyParams);
    }

    /**
     * Example: after setFilterValue("blur_level", 0.5) the snapshot maps blur_level to 0.5 as a
     * Double, alongside the other 27 values and the filter name and intensity under the two keys
     * the constructor reads back.
     */
    public void saveFilterState() {
        Map<String, Object> filterMap = new HashMap<>();
        for (Map.Entry<String, FilterValueGetter> entry : getters.entrySet()) {
            filterMap.put(entry.getKey(), entry.getValue().getValue());
        }
        filterMap.put("CURRENT_FILTER_NAME_KEY", beautyParams.getFilterName());
        filterMap.put("CURRENT_FILTER_INTENSITY_KEY", beautyParams.getFilterIntensity());
        FilterStateStore.save(filterMap);
    }

    /**
     * Entry type of the getters map; each entry is a method reference bound to beautyParams.
     */
    public interface FilterValueGetter {
        double getValue();
    }

    public interface FilterValueSetter {
        void set(double value);
    }
}
