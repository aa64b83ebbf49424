package app.effect.theme

/**
 * The style an effect control applies to.
 */
class ThemeStyle
