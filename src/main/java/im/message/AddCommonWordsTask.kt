/*
 * Opens the add-common-words screen by navigating to its route.
 */
package im.message

import router.RouteNavigator

object AddCommonWordsTask : () -> Unit {
    override fun invoke() {
        RouteNavigator.navigate("/add/commonWords")
    }
}
