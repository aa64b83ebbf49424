/*
 * Holds the string keys under which display feature values are stored.
 */
package app.display

object FeatureKeys {

    const val EDGE_DISTANCE_KEY = "edge_distance"

    const val ROTATION_MODE = "rotationMode"
    const val ROT_MODE = "rotMode"
    const val IS_ANDROID = "isAndroid"
}
