/*
 * Panel that passes its ControlBundle to BasePanel and adds nothing of its own.
 */
package panel

import base.BasePanel
import bundle.ControlBundle

class ControlPanel(controlBundle: ControlBundle) : BasePanel(controlBundle)
