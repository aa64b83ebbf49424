/*
 * Shows the teller_bind_tip string from the fragment's arguments in a plain TextView with 16 dp
 * padding on every side; with no arguments, or no tip, the text is empty.
 */
package com.nordeza.tata.wallet.ui.teller.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.viewscope.dp

/**
 * 微信、支付宝提现账户的绑定说明：显示提现页带来的 teller_bind_tip
 */
class TellerBindThirdFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setPadding(16.dp, 16.dp, 16.dp, 16.dp)
            text = arguments?.getString("teller_bind_tip")
        }
}
