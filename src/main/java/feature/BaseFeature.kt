/*
 * Gives subclasses a scoped map: runWithFeatures binds a map for the length of a block, and
 * putFeature writes into it.
 */
package feature

import data.FeaturesData

/**
 * A render feature: applyFeatures adds its values to the features being applied.
 */
abstract class BaseFeature {
    private var features: LinkedHashMap<String, Any>? = null

    abstract fun applyFeatures(featuresData: FeaturesData)

    /** Runs block with features as the map that putFeature adds to; the extras come along unread. */
    protected fun runWithFeatures(features: LinkedHashMap<String, Any>, extras: LinkedHashMap<String, Any>, block: () -> Unit) {
        this.features = features
        try {
            block()
        } finally {
            // The map is cleared even if block throws, so a putFeature call outside a run is
            // dropped by the null check.
            this.features = null
        }
    }

    protected fun putFeature(key: String, value: Any) {
        features?.put(key, value)
    }
}
