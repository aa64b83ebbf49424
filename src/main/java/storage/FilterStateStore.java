/*
 * save writes a state map to the filter_state preferences, and load reads it back into a new map.
 * Doubles make the round trip as their raw long bits; strings are stored as they are. Each save
 * clears the file first, so the stored state is exactly the last map saved.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordeza.tata.common.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the beauty values across launches. Doubles and strings are stored; other values are
 * dropped.
 */
public final class FilterStateStore {
    private static final String PREFS = "filter_state";

    private FilterStateStore() {
    }

    /** Null when nothing was saved. */
    public static Map<String, Object> load() {
        Map<String, ?> stored = prefs().getAll();
        // An empty file returns null rather than an empty map. This includes the result of saving
        // a map that has no double or string values.
        if (stored.isEmpty()) {
            return null;
        }
        Map<String, Object> state = new HashMap<>();
        for (Map.Entry<String, ?> entry : stored.entrySet()) {
            Object value = entry.getValue();
            // Doubles are kept as their bits in a long.
            state.put(entry.getKey(), value instanceof Long ? Double.longBitsToDouble((Long) value) : value);
        }
        return state;
    }

    public static void save(Map<String, Object> state) {
        SharedPreferences.Editor editor = prefs().edit().clear();
        for (Map.Entry<String, Object> entry : state.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Double) {
                // For example, 0.5 is stored as its 64-bit pattern, and load turns that long back
                // into 0.5 with longBitsToDouble.
                editor.putLong(entry.getKey(), Double.doubleToRawLongBits((Double) value));
            } else if (value instanceof String) {
                editor.putString(entry.getKey(), (String) value);
            }
        }
        editor.apply();
    }

    private static SharedPreferences prefs() {
        return BaseApplication.Companion.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
