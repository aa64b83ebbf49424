/*
 * Binds a fixed list of `PriroNor` records into inflated profile-info rows for a `RecyclerView`.
 * Each row shows title, time, amount and balances, and a debounced tap opens that record's detail
 * web page.
 */
package app.prironor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.UserInfoHolder
import app.user.AppNavigator
import app.viewscope.ViewClickUtil
import com.nordeza.tata.common.net.entity.PriroNor
import common.R
import ui.binding.ProfileInfoBinding

class PriroNorAdapter internal constructor(val list: List<PriroNor>) :
    RecyclerView.Adapter<PriroNorAdapter.PriroNorViewHolder>() {

    inner class PriroNorViewHolder(
        val context: Context,
        val binding: ProfileInfoBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: PriroNorViewHolder, position: Int) {
        val data = list[position]
        with(holder.binding) {
            countText.text = data.title
            statusText.text = data.time
            titleText.text = data.amount
            // Balances use the coin and diamond labels, e.g. newAmount 120 and diamondNewNum 5
            // show as "120金币 | 5钻石".
            dateText.text = "${data.newAmount}金币 | ${data.diamondNewNum}钻石"
            // Only a value of exactly 1 hides the right-hand group; any other value shows it.
            group.visibility = if (data.hiddenRightInfo == 1) View.GONE else View.VISIBLE
            subtitleText.text = data.accountTypeName
            // The gifted-diamond note is appended only when the count is positive, so zero or
            // negative adds nothing.
            subtitleText.append(
                if (data.incomeVirtualDiamondNum > 0)
                    "（含${data.incomeVirtualDiamondNum}赠送钻石）" else ""
            )
            // Amounts starting with "+" get the positive colour; anything else, including an empty
            // string, gets the normal colour.
            titleText.setTextColor(
                ContextCompat.getColor(
                    holder.context,
                    if (data.amount.startsWith("+")) R.color.amount_positive else R.color.amount_normal
                )
            )
            // Each bind replaces the click handler, so a recycled row opens the record it
            // currently shows.
            ViewClickUtil.setDebouncedClick(root, false) {
                AppNavigator.openWebPage(UserInfoHolder.getRecordDetailUrl(data.priroNorId))
            }
        }
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriroNorViewHolder {
        val context = parent.context
        val binding = ProfileInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PriroNorViewHolder(context, binding)
    }
}
