/*
 * Owns one SlimParams object built from the slim bundle path and exposes its seven body-slimming
 * values by string key through setter and getter maps. applySlimParams hands that object to the
 * engine; item lists and parameter descriptions come straight from SlimParamsSource.
 */
package beauty;

import base.BaseSlimManager;

import java.util.ArrayList;
import java.util.HashMap;

import render.Engine;
import body.SlimParams;
import data.ValueHolder;
import entity.ParamInfo;
import entity.SlimParamItem;
import source.SlimParamsSource;

public class SlimParamsManager extends BaseSlimManager {

    public final Engine engine = Engine.getInstance();
    /**
     * Final, so every map entry and every applySlimParams call refers to this one object.
     */
    public final SlimParams slimParams = new SlimParams(new ValueHolder(SlimParamsSource.BUNDLE_PATH));

    /**
     * Each lambda calls getSlimParams() when run rather than capturing the object at construction.
     * Keys match the getters map one for one.
     */
    public final HashMap<String, SlimValueSetter> setters = new HashMap<String, SlimValueSetter>() {{
        put("BodySlimStrength", value -> getSlimParams().setBodySlimStrength(value));
        put("LegSlimStrength", value -> getSlimParams().setLegSlimStrength(value));
        put("WaistSlimStrength", value -> getSlimParams().setWaistSlimStrength(value));
        put("ShoulderSlimStrength", value -> getSlimParams().setShoulderSlimStrength(value));
        put("HipSlimStrength", value -> getSlimParams().setHipSlimStrength(value));
        put("HeadSlim", value -> getSlimParams().setHeadSlim(value));
        put("LegSlim", value -> getSlimParams().setLegSlim(value));
    }};

    public HashMap<String, SlimValueGetter> getters = new HashMap<String, SlimValueGetter>() {
        {
            put("BodySlimStrength", () -> getSlimParams().getBodySlimStrength());
            put("LegSlimStrength", () -> getSlimParams().getLegSlimStrength());
            put("WaistSlimStrength", () -> getSlimParams().getWaistSlimStrength());
            put("ShoulderSlimStrength", () -> getSlimParams().getShoulderSlimStrength());
            put("HipSlimStrength", () -> getSlimParams().getHipSlimStrength());
            put("HeadSlim", () -> getSlimParams().getHeadSlim());
            put("LegSlim", () -> getSlimParams().getLegSlim());
        }
    };

    /**
     * Acts on the engine's current slim params, not necessarily this manager's object; if the
     * engine holds none, nothing happens.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (engine.getSlimParams() != null) {
            engine.getSlimParams().setEnabled(enabled);
        }
    }

    @Override
    public ArrayList<SlimParamItem> getSlimParamList() {
        return SlimParamsSource.getItems();
    }

    @Override
    public HashMap<String, ParamInfo> getSlimParamMap() {
        return SlimParamsSource.getParamInfoMap();
    }

    @Override
    public double getSlimValue(String name) {
        // Unknown names read as 0.
        if (getters.containsKey(name)) {
            return getters.get(name).getValue();
        }
        return 0;
    }

    @Override
    public void setSlimValue(String name, double value) {
        // Unknown names are ignored, and values are passed on with no range check here.
        if (setters.containsKey(name)) {
            setters.get(name).set(value);
        }
    }

    /**
     * BeautyPipeline calls this when mode 3 is first entered and when applyMode re-sends earlier
     * stages.
     */
    public void applySlimParams() {
        engine.setSlimParams(slimParams);
    }

    public final SlimParams getSlimParams() {
        return slimParams;
    }

    public interface SlimValueGetter {
        double getValue();
    }

    public interface SlimValueSetter {
        void set(double value);
    }
}
