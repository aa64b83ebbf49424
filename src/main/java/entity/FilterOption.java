package entity;

/**
 * An entry of the effect or style list.
 */
public class FilterOption {
}
