package control;

/**
 * The kind of filter the engine runs.
 */
public enum FilterMode { BEAUTY }
