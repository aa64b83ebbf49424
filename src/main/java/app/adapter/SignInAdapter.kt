/*
 * Renders one cell per sign-in day. The reward amount and day label appear only when num is
 * non-zero, and the icon, label colour and text opacity switch on whether isCheckIn equals 1.
 */
package app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.SignItemBinding
import app.res.R
import com.nordeza.tata.common.net.entity.SignIn

class SignInAdapter(
    val list: List<SignIn>
) : RecyclerView.Adapter<SignInAdapter.SignInViewHolder>() {

    override fun onBindViewHolder(holder: SignInViewHolder, position: Int) {
        val item = list[position]
        with(holder.vb) {
            // Visibility is set in both branches because holders are recycled; a zero-reward day
            // hides its label, icon and text.
            if (item.num == 0) {
                index.visibility = View.GONE
                ivIcon.visibility = View.GONE
                text.visibility = View.GONE
            } else {
                index.visibility = View.VISIBLE
                ivIcon.visibility = View.VISIBLE
                text.visibility = View.VISIBLE
                text.text = ("+" + item.num)
                // The day label counts from the list position, so position 0 shows 第1天.
                index.text = ("第${position + 1}天")
            }

            // Any isCheckIn value other than 1 is styled as not yet signed in, with full opacity.
            if (item.isCheckIn == 1) {
                index.setTextColor(Color.parseColor("#9B9B9B"))
                ivIcon.setImageResource(R.mipmap.ic_sign_in_done)
                text.alpha = .5f
            } else {
                index.setTextColor(Color.parseColor("#BD8468"))
                ivIcon.setImageResource(R.mipmap.ic_sign_in_todo)
                text.alpha = 1f
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignInViewHolder {
        val binding = SignItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SignInViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    inner class SignInViewHolder(val vb: SignItemBinding) : RecyclerView.ViewHolder(vb.root)
}
