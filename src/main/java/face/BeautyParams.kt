package face

/**
 * Face beauty values: skin, face shape and the filter. Every value starts at 0, which is no effect.
 */
class BeautyParams {
    var enabled = true
    var colorLevel = 0.0
    var blurLevel = 0.0
    var redLevel = 0.0
    var sharpen = 0.0
    var eyeBright = 0.0
    var toothWhiten = 0.0
    var removePouchStrength = 0.0
    var removeNasolabialFoldsStrength = 0.0
    var faceShapeLevel = 0.0
    var cheekThinning = 0.0
    var cheekV = 0.0
    var cheekNarrow = 0.0
    var cheekShort = 0.0
    var cheekSmall = 0.0
    var cheekbonesIntensity = 0.0
    var lowerJawIntensity = 0.0
    var eyeEnlarging = 0.0
    var eyeCircleIntensity = 0.0
    var chinIntensity = 0.0
    var foreheadIntensity = 0.0
    var noseIntensity = 0.0
    var mouthIntensity = 0.0
    var canthusIntensity = 0.0
    var eyeSpaceIntensity = 0.0
    var eyeRotateIntensity = 0.0
    var longNoseIntensity = 0.0
    var philtrumIntensity = 0.0
    var smileIntensity = 0.0
    var filterName: String? = null
    var filterIntensity = 0.0
}
