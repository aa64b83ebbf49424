/*
 * Holds mutable slimming strengths for one bundle, plus an enabled flag. The class itself applies
 * none of them.
 */
package body

import data.ValueHolder

/**
 * Body slimming values for the given bundle. Every value starts at 0, which is no effect.
 */
class SlimParams(val bundle: ValueHolder) {
    var enabled = true
    var bodySlimStrength = 0.0
    var legSlimStrength = 0.0
    var waistSlimStrength = 0.0
    var shoulderSlimStrength = 0.0
    var hipSlimStrength = 0.0
    var headSlim = 0.0
    var legSlim = 0.0
}
