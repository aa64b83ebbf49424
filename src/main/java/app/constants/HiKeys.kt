/*
 * Holds storage keys for a last time and a show count, plus Long second spans: 3600, 86400, 172800
 * and 1209600.
 */
package app.constants

object HiKeys {
    const val HI_LAST_TIME_KEY = "HI_LAST_TIME_KEY"
    const val HI_SHOW_COUNT_KEY = "HI_SHOW_COUNT_KEY"

    const val TWO_DAYS_SECONDS = 60 * 60 * 24 * 2L
    const val TWO_WEEKS_SECONDS = 60 * 60 * 24 * 14L
    const val ONE_HOUR_SECONDS = 60 * 60L
    const val ONE_DAY_SECONDS = 60 * 60 * 24L
}
