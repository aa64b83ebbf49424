package bundle

/**
 * Names an effect bundle by its path.
 */
class ControlBundle(val path: String)
