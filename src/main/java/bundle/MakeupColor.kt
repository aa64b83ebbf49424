/*
 * Holds a colour as four Doubles and copies them into a parameter map. Any entries already stored
 * under the same four keys are replaced.
 */
package bundle

/**
 * A makeup colour, each channel from 0 to 1.
 */
class MakeupColor(val red: Double, val green: Double, val blue: Double, val alpha: Double = 1.0) {

    /**
     * Writes the four channels under the prefix, e.g. "ColR", "ColG", "ColB" and "ColA".
     */
    fun fill(prefix: String, map: MutableMap<String, Any>) {
        map[prefix + "R"] = red
        map[prefix + "G"] = green
        map[prefix + "B"] = blue
        map[prefix + "A"] = alpha
    }
}
