/*
 * Holds one shared integer flag default, fixed at 1 at compile time.
 */
package app.constants

object DefaultFlags {
    const val DEFAULT_FLAG = 1
}
