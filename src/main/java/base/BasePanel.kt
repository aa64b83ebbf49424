package base

import bundle.ControlBundle

/**
 * A panel over one effect bundle.
 */
open class BasePanel(val controlBundle: ControlBundle)
