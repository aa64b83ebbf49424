/*
 * Concrete ControlBase subclass that hands its ControlBundle straight to the base constructor.
 */
package app.control

import app.effect.control.ControlBase
import bundle.ControlBundle

class ControlBundleHolder(controlBundle: ControlBundle) :
    ControlBase(controlBundle)
