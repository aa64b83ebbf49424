/*
 * Holds one effects cache key string, whose value equals its constant's name.
 */
package app.constants

object EffectCacheKeys {
    const val EFFECTS_CACHE_KEY = "EFFECTS_CACHE_KEY"
}
