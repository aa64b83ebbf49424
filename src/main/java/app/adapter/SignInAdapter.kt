package app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SignInItemBinding
import app.res.R
import com.nordeza.tata.common.net.entity.SignIn

/**
 * Daily sign-in grid. The row position shows as the day number, counting from 1.
 */
class SignInAdapter(
    val list: List<SignIn>
) : RecyclerView.Adapter<SignInAdapter.SignInViewHolder>() {

    override fun onBindViewHolder(holder: SignInViewHolder, position: Int) {
        // The item is read through bindingAdapterPosition, while the day label uses the position
        // argument.
        val item = list[holder.bindingAdapterPosition]
        with(holder.vb) {
            if (item.num == 0) {
                tvDay.visibility = View.GONE
                ivIcon.visibility = View.GONE
                tvNum.visibility = View.GONE
            } else {
                tvDay.visibility = View.VISIBLE
                ivIcon.visibility = View.VISIBLE
                tvNum.visibility = View.VISIBLE
                tvNum.text = ("+" + item.num)
                tvDay.text = ("第${position + 1}天")
            }

            // isCheckIn == 1 means done: grey text, done icon and a half-faded amount. Any other
            // value is shown as still to do.
            if (item.isCheckIn == 1) {
                tvDay.setTextColor(Color.parseColor("#9B9B9B"))
                ivIcon.setImageResource(R.mipmap.ic_sign_in_done)
                tvNum.alpha = .5f
            } else {
                tvDay.setTextColor(Color.parseColor("#BD8468"))
                ivIcon.setImageResource(R.mipmap.ic_sign_in_todo)
                tvNum.alpha = 1f
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignInViewHolder {
        val binding = SignInItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SignInViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    inner class SignInViewHolder(val vb: SignInItemBinding) : RecyclerView.ViewHolder(vb.root)
}
