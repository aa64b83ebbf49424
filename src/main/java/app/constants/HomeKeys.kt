/*
 * Holds home page keys, tab URIs that differ only in their index, and bare numeric type, level,
 * state and limit values with no meaning stated here. Some share a number, such as LEVEL_1 and
 * STATE_1.
 */
package app.constants

object HomeKeys {
    const val HOME_PAGE_KEY = "HOME_PAGE_KEY"
    const val HOME_REFRESH_LIST_KEY = "HOME_REFRESH_LIST_KEY"

    const val TAB_1_CARD_URL = "tata://tabbar/index=1/card"
    const val TAB_1_URL = "tata://tabbar/index=1"
    const val TAB_2_URL = "tata://tabbar/index=2"
    const val TAB_3_URL = "tata://tabbar/index=3"

    const val TYPE_11 = 11
    const val TYPE_12 = 12
    const val TYPE_20 = 20
    const val LEVEL_1 = 1
    const val TYPE_5 = 5
    const val STATE_1 = 1
    const val STATE_2 = 2
    const val STATE_3 = 3

    const val LIMIT_100 = 100
}
