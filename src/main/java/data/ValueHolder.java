/*
 * Holds one bundle path, fixed once constructed and publicly readable.
 */
package data;

/**
 * Names an effect bundle by its path.
 */
public class ValueHolder {
    public final String path;

    public ValueHolder(String path) {
        this.path = path;
    }
}
