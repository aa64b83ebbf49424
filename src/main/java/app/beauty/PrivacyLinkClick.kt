/*
 * Click handler that ignores its view and opens the privacy policy.
 */
package app.beauty

import android.view.View
import app.user.AppNavigator

object PrivacyLinkClick : (View) -> Unit {
    override fun invoke(view: View) {
        AppNavigator.openPrivacyPolicy()
    }
}
