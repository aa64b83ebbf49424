package entity;

/**
 * Describes one adjustable parameter in a settings map.
 */
public class ParamInfo {
}
