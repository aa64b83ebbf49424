package app.control

import control.ControlBase
import bundle.ControlBundle

/**
 * Adds nothing to ControlBase; passes the bundle straight through.
 */
class ControlBundleHolder(controlBundle: ControlBundle) :
    ControlBase(controlBundle)
