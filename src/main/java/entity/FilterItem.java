/*
 * Holds a filter's name, fixed at construction, and an intensity that setIntensity can change
 * later with no range check, so callers must keep it in bounds.
 */
package entity;

/**
 * A filter in the filter list and its intensity.
 */
public class FilterItem {
    private final String name;
    private double intensity;

    public FilterItem(String name, double intensity) {
        this.name = name;
        this.intensity = intensity;
    }

    public String getName() {
        return name;
    }

    public double getIntensity() {
        return intensity;
    }

    public void setIntensity(double intensity) {
        this.intensity = intensity;
    }
}
