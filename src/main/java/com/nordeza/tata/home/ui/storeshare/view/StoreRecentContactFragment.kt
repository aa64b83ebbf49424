/*
 * Shows the user's recent match conversations as a list, and picking one fills the StoreSendBean
 * taken from the host activity's intent with that contact before opening StoreSendDialog. When the
 * dialog's callback runs, a STORE_SEND_SUCCESS event is posted and the host activity finishes.
 */
package com.nordeza.tata.home.ui.storeshare.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.nordeza.tata.common.base.BaseFragment
import com.nordeza.tata.common.dialog.StoreSendDialog
import com.nordeza.tata.common.net.entity.ImRecentConversation
import com.nordeza.tata.common.net.entity.StoreSendBean
import com.jeremyliao.liveeventbus.LiveEventBus
import app.adapter2.ConversationAdapter
import binding.FragmentStoreRecentContactBinding
import app.user.UserManager

/**
 * 最近联系人 Tab
 */
class StoreRecentContactFragment : BaseFragment<FragmentStoreRecentContactBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = StoreRecentContactFragment()
    }

    private var adapter: ConversationAdapter? = null
    /**
     * Read lazily on the first pick. It is null without an activity or an "INFO_KEY" extra, and
     * the safe calls then skip the field writes.
     */
    private val storeBean by lazy {
        activity?.intent?.getParcelableExtra<StoreSendBean>("INFO_KEY")
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStoreRecentContactBinding {
        return FragmentStoreRecentContactBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val list = arrayListOf<ImRecentConversation>()
        // Only conversations whose user id is longer than 5 characters are listed
        list.addAll(UserManager.instance.getRecentMatchConversations().filter {
            it.userId.length > 5
        })
        // Each pick overwrites the contact fields on the same bean, so the dialog gets only the
        // latest contact.
        adapter = ConversationAdapter(binding.rvContact.context, list) { item ->
            storeBean?.toUserId = item.userId
            storeBean?.toUserName = item.showName
            storeBean?.toUserAvatar = item.faceUrl
            StoreSendDialog.show(binding.rvContact.context, storeBean) { isSuccess ->
                LiveEventBus.get<Boolean>("STORE_SEND_SUCCESS").post(true)
                activity?.finish()
            }
        }
        binding.rvContact.layoutManager = LinearLayoutManager(binding.rvContact.context)
        binding.rvContact.adapter = adapter
        // Visibility is set only here, from the list built above; onShow does not rebuild it.
        if (list.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.rvContact.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.rvContact.visibility = View.VISIBLE
        }
    }

    override fun onShow() {
    }

    override fun onHide() {
    }


}
