/*
 * Sets an edge distance feature value when the display is taller than 16:9; applyFeatures runs
 * that check inside runWithFeatures with the incoming features and extras.
 */
package app.display

import core.AppHolder
import data.FeaturesData
import feature.BaseFeature
import util.DisplayHelper

class EdgeDistanceFeature : BaseFeature() {

    override fun applyFeatures(featuresData: FeaturesData) {
        runWithFeatures(featuresData.features, featuresData.extras) {
            applyEdgeDistance()
        }
    }

    // Taller than 16:9 screens get an explicit edge distance
    private fun applyEdgeDistance() {
        val metrics = DisplayHelper.getDisplayMetrics(AppHolder.context)
        val aspectRatio = metrics.heightPixels.toFloat() / metrics.widthPixels.toFloat()
        // Example: a 1080x2340 screen gives about 2.17, above 1.78, so the key is set, while an
        // exact 16:9 screen gets nothing.
        if (aspectRatio > 16f / 9f) {
            putFeature(FeatureKeys.EDGE_DISTANCE_KEY, 0.1)
        }
    }
}
