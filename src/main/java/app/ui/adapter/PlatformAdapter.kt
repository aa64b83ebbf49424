/*
 * Lists payment options as selectable rows, and each bean's type picks the row's icon and label.
 * Diamond and coin rows are enabled only when the balance strings diamond and amount cover the
 * bean's discountPrice. The choice is stored in the beans themselves. A click clears every bean's
 * choice, marks the tapped one, rebinds all rows and reports it through onItemClick.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.R
import app.binding2.ConstraintImageBinding
import com.nordeza.tata.common.net.entity.PlatFormBean
import java.math.RoundingMode
import java.text.DecimalFormat

class PlatformAdapter(
    private val context: Context,
    val diamond: String? = "",
    val amount: String? = "",
    val data: List<PlatFormBean>?,
    val onItemClick: (PlatFormBean) -> Unit
) : RecyclerView.Adapter<PlatformAdapter.PlatformViewHolder>() {

    inner class PlatformViewHolder(val binding: ConstraintImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The tapped row is highlighted at once. notifyDataSetChanged then rebinds every row, so the
     * others take their cleared choice. The view argument is not used.
     */
    private fun selectPlatform(platform: PlatFormBean, binding: ConstraintImageBinding, view: View) {
        data?.forEachIndexed { _, platFormBean ->
            platFormBean?.choice = false
        }
        platform.choice = true
        binding.contentLayout.isSelected = platform.choice
        notifyDataSetChanged()
        onItemClick.invoke(platform)
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: PlatformViewHolder, position: Int) {
        if (data == null) return
        // The list may hold null beans, and those rows are left as they were bound.
        val bean = data!![position] ?: return
        val binding = holder.binding
        when (bean.type) {
            "wxpay" -> {
                binding.imageView.setImageResource(R.drawable.wxpayIcon)
                binding.textView.text = context.getString(R.string.wxpay)
                holder.itemView.isEnabled = true
            }
            "alipay" -> {
                binding.imageView.setImageResource(R.drawable.alipayIcon)
                binding.textView.text = context.getString(R.string.alipay)
                holder.itemView.isEnabled = true
            }
            "diamondExchange" -> {
                binding.imageView.setImageResource(R.drawable.diamondIcon)
                // Prices are parsed as Float when they contain a dot and as Int otherwise. A
                // non-numeric price throws NumberFormatException.
                val temp = if (bean.discountPrice.contains(".")) {
                    // The label shows ten times the price, for example "1.5" gives 15.0, formatted
                    // as "15", and "3" gives 30.
                    bean.discountPrice.toFloat().times(10).formatNumber() + "钻石支付"
                } else {
                    (bean.discountPrice.toInt().times(10)).toString() + "钻石支付"
                }
                binding.textView.text = temp
                // A disabled item view does not pass taps to the click listener set below, so an
                // unaffordable option cannot be selected.
                holder.itemView.isEnabled = checkDiamondLimit(bean)
            }
            "amountExchange" -> {
                binding.imageView.setImageResource(R.drawable.amountExchangeIcon)
                binding.textView.text = bean.discountPrice + "金币支付"
                holder.itemView.isEnabled = checkAmountLimit(bean)
            }
        }
        binding.contentLayout.isSelected = bean.choice
        // This also fires on every rebind of the chosen row, including the rebind that
        // selectPlatform triggers.
        if (bean.choice) onItemClick.invoke(bean)
        holder.itemView.setOnClickListener {
            selectPlatform(bean, binding, it)
        }
    }

    override fun getItemCount() = if (data == null) 0 else data!!.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlatformViewHolder {
        return PlatformViewHolder(
            ConstraintImageBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * Keeps up to two decimals and rounds half up, dropping trailing zeros, so 2.5 gives "2.5" and
     * 30.0 gives "30".
     */
    private fun Float.formatNumber(): String {
        val decimalFormat = DecimalFormat("0.##")
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(this)
    }

    /**
     * An empty or null diamond disables the option. diamond is always parsed with toInt, so it
     * must be a whole-number string. For example, price "12.5" against diamond "100" gives 12.5 ≤
     * 100, so the option is enabled.
     */
    private fun checkDiamondLimit(bean: PlatFormBean): Boolean {
        if (diamond.isNullOrEmpty()) return false
        if (bean.discountPrice.contains(".")) {
            if (bean.discountPrice.toFloat() > diamond.toInt()) {
                return false
            }
        } else {
            if (bean.discountPrice.toInt() > diamond.toInt()) {
                return false
            }
        }
        return true
    }

    /**
     * Each string is parsed by whether it contains a dot, so Int comparison is used only when both
     * are whole numbers. For example, price "10" against amount "9.5" gives 10 > 9.5, so the
     * option is disabled. An empty or null amount also disables it.
     */
    private fun checkAmountLimit(bean: PlatFormBean): Boolean {
        if (amount.isNullOrEmpty()) return false
        if (amount.contains(".")) {
            if (bean.discountPrice.contains(".")) {
                if (bean.discountPrice.toFloat() > amount.toFloat()) {
                    return false
                }
            } else {
                if (bean.discountPrice.toInt() > amount.toFloat()) {
                    return false
                }
            }
        } else {
            if (bean.discountPrice.contains(".")) {
                if (bean.discountPrice.toFloat() > amount.toInt()) {
                    return false
                }
            } else {
                if (bean.discountPrice.toInt() > amount.toInt()) {
                    return false
                }
            }
        }
        return true
    }
}
