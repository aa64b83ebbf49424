package panel

import base.BasePanel
import media.ControlBundle

/**
 * Adds nothing to BasePanel; it only passes the bundle up.
 */
class ControlPanel(controlBundle: ControlBundle) : BasePanel(controlBundle)
