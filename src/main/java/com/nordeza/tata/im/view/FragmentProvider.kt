/*
 * Hands back the same fragment it was built with on every call.
 */
package com.nordeza.tata.im.view

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
