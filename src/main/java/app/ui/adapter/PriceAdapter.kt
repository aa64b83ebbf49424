/*
 * Shows price plans as cards, three across, each with title, day count, daily price, discounted
 * price, struck-through original price and a discount label. The selection lives in each bean's
 * isSelected. A click clears all beans, marks the tapped one, rebinds every card so the highlight
 * moves, then passes the bean to onItemClick.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ConstraintLinearBinding
import app.util.ScreenUtil
import com.nordeza.tata.common.net.entity.PriceBean

class PriceAdapter(private val context: Context, val data: List<PriceBean>?, val onItemClick: (PriceBean) -> Unit) :
    RecyclerView.Adapter<PriceAdapter.PriceViewHolder>() {

    inner class PriceViewHolder(val binding: ConstraintLinearBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The view argument is not used. Rebinding every card is what removes the old highlight.
     */
    private fun selectPrice(price: PriceBean, view: View) {
        data?.forEachIndexed { _, priceBean ->
            priceBean?.isSelected = false
        }
        price.isSelected = true
        notifyDataSetChanged()
        onItemClick.invoke(price)
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        if (data.isNullOrEmpty()) return
        // Skips positions outside the list, for example any position once the list is shorter than
        // the adapter last reported.
        if (position < 0 || position > data!!.size - 1) return
        val bean = data!![position] ?: return
        val binding = holder.binding
        val params = binding.contentLayout.layoutParams
        // Splits the screen width minus 60dp into three equal cards. If dp2px(60f) returns 180 on
        // a 1080-pixel screen, each card is 300 pixels wide.
        params.width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(60f)) / 3
        binding.contentLayout.layoutParams = params
        binding.eighthText.text = bean.title
        binding.primaryText.text = "${bean.day}"
        binding.fifthText.text = bean.dailyPrice
        binding.tertiaryText.text = "¥${bean.discountPrice}"
        binding.quaternaryText.text = "¥${bean.price}"
        // Assigning rather than combining flags leaves strike-through as the only flag on this
        // paint.
        binding.quaternaryText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.secondaryText.text = "限时${bean.discount}折"
        // The selected state is mirrored onto the card and five of its text views, so their
        // selectors change together. seventhText and sixthText get no text here.
        binding.contentLayout.isSelected = bean.isSelected
        binding.eighthText.isSelected = bean.isSelected
        binding.fifthText.isSelected = bean.isSelected
        binding.secondaryText.isSelected = bean.isSelected
        binding.seventhText.isSelected = bean.isSelected
        binding.sixthText.isSelected = bean.isSelected
        holder.itemView.setOnClickListener {
            selectPrice(bean, it)
        }
    }

    override fun getItemCount() = if (data.isNullOrEmpty()) 0 else data!!.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        return PriceViewHolder(
            ConstraintLinearBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }
}
