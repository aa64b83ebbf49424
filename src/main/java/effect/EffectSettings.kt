package effect

/**
 * The settings an effect control works with.
 */
class EffectSettings
