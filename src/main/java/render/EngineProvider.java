/*
 * A single, eagerly built instance keeps the FilterMode last passed to setFilterMode, which is
 * null until the first call.
 */
package render;

import control.FilterMode;

/**
 * Holds the filter mode the engine runs in.
 */
public final class EngineProvider {
    private static final EngineProvider INSTANCE = new EngineProvider();
    private FilterMode filterMode;

    private EngineProvider() {
    }

    public static EngineProvider getInstance() {
        return INSTANCE;
    }

    public void setFilterMode(FilterMode filterMode) {
        this.filterMode = filterMode;
    }
}
