/*
 * Click handler that ignores its view and opens the help center.
 */
package app.beauty

import android.view.View
import app.user.AppNavigator

object ServiceLinkClick : (View) -> Unit {
    override fun invoke(view: View) {
        AppNavigator.openHelpCenter()
    }
}
