/*
 * Click handler that ignores its view and opens the about-us page.
 */
package app.beauty

import android.view.View
import app.user.AppNavigator

object ThirdPartyLinkClick : (View) -> Unit {
    override fun invoke(view: View) {
        AppNavigator.openAboutUs()
    }
}
