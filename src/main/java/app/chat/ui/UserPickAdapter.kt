/*
 * An adapter that lists users with a checkbox and portrait. Each `UserBean` keeps its own pick
 * state in `isPicked`, so it survives rebinding and scrolling. `toggleCheck` flips that flag in
 * place, and `getPickedUids` reads it back. Binding loads the avatar first and then covers it with
 * the picked drawable for picked users.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.UserItemBinding
import app.config.R
import com.bumptech.glide.Glide
import com.nordeza.tata.common.base.BaseViewHolder
import com.nordeza.tata.common.net.entity.UserBean
import com.nordeza.tata.common.view.PortraitView

class UserPickAdapter(val list: List<UserBean>) :
    RecyclerView.Adapter<UserPickAdapter.UserViewHolder>() {

    inner class UserViewHolder(val binding: UserItemBinding) : BaseViewHolder(binding.root)

    /**
     * 获取已选中用户
     */
    fun getPickedUids(): List<String> {
        /**
         * Collects uids in list order, giving an empty list when nobody is picked.
         */
        val res = mutableListOf<String>()
        list.forEach {
            if (it.isPicked) {
                res.add(it.uid)
            }
        }
        return res.toList()
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = list[position]
        holder.binding.run {
            // Clears any resource left on a recycled holder before the new avatar loads.
            portraitIv.imageResource = 0
            portraitIv.setPortrait(user.avatar)
            // A picked user's overlay goes on after the portrait load, which is cleared so it can't land over it.
            if (user.isPicked) {
                Glide.with(portraitIv).clear(portraitIv.portraitIv)
                portraitIv.imageResource = R.drawable.portrait_picked
            }
            nicknameText.text = user.nickname
            checkBox.isChecked = user.isPicked
            checkBox.tag = user.uid
            root.setOnClickListener {
                toggleCheck(this, user, it)
            }
        }
    }

    private fun toggleCheck(binding: UserItemBinding, user: UserBean, view: View) {
        // Flips the flag on the shared bean and updates this holder's views directly, with no
        // notify call.
        user.isPicked = !user.isPicked
        binding.checkBox.isChecked = user.isPicked
        // Unpicking shows `portrait_unpicked` rather than reloading the avatar.
        binding.portraitIv.imageResource = if (user.isPicked)R.drawable.portrait_picked else R.drawable.portrait_unpicked
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = UserItemBinding.inflate(inflater, parent, false)
        return UserViewHolder(binding)
    }
}
