/*
 * Shows a user's profile details in a fragment whose data comes from a view model shared with the
 * host activity. initView hides the section titles first. initListener then observes the view
 * model's state and, on each success, shows or hides every section, its tag group and the divider
 * under it, and fills the tags. The same pass copies the base info into the view model's list,
 * which the inner adapter reads for its row count and row contents.
 */
package com.nordeza.tata.home.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.tata.common.base.BaseFragment
import com.nordeza.tata.common.extension.hideView
import com.nordeza.tata.common.extension.setTextOrHide
import app.binding.TextPairBinding
import databinding.UserDetailBinding
import viewmodel.UserDetailViewModel

class UserDetailFragment : BaseFragment<UserDetailBinding>() {

    /**
     * Because the view model is scoped to the activity, it and its baseInfos list are shared with
     * any other fragment of the same activity.
     */
    private val viewModel by activityViewModels<UserDetailViewModel>()

    companion object {

        // The uid is stored in the arguments bundle under the key "uid", so it survives the
        // fragment being recreated.
        fun newInstance(uid: String) = UserDetailFragment().apply {
            arguments = bundleOf(
                "uid" to uid
            )
        }
    }

    /**
     * The titles start hidden so that no empty section shows before the first successful state
     * arrives.
     */
    override fun initView() = binding.run {
        hideView(tvBaseInfo)
        hideView(tvDream)
        hideView(tvBodyPartExpected)
        hideView(tvBodyPartSatisfied)
    }

    override fun initListener() {
        viewModel.state.observeState(this) {
            onSuccess {
                binding.run {
                    tvDream.isVisible = it.sign.isNotEmpty()
                    tvDreamInfo.isVisible = it.sign.isNotEmpty()
                    tvDreamInfo.text = it.sign

                    // Each divider follows the visibility of the section title above it
                    line.isVisible = tvDream.isVisible

                    tvBodyPartSatisfied.isVisible = it.bodyPartSatisfied.isNotEmpty()
                    groupBodyPartSatisfied.isVisible = it.bodyPartSatisfied.isNotEmpty()

                    line2.isVisible = tvBodyPartSatisfied.isVisible

                    // This section shows only when the list has entries and the user is male or is
                    // the self user. For example, a non-self user who is not male hides it even
                    // with entries.
                    tvBodyPartExpected.isVisible =
                        it.bodyPartExpected.isNotEmpty() && (it.isMale() || it.isSelfUser())
                    groupBodyPartExpected.isVisible =
                        it.bodyPartExpected.isNotEmpty() && (it.isMale() || it.isSelfUser())

                    line3.isVisible = tvBodyPartExpected.isVisible

                    groupBodyPartSatisfied.setTags(it.bodyPartSatisfied)
                    groupBodyPartExpected.setTags(it.bodyPartExpected)

                    // Clearing before addAll replaces the list, so repeated success states do not
                    // duplicate entries.
                    viewModel.baseInfos.clear()
                    viewModel.baseInfos.addAll(it.baseinfo)

                    // Each tag joins title and info with one space, so a title "Height" and info
                    // "180" give the tag "Height 180".
                    groupBaseInfo.setTags(ArrayList<String>().apply {
                        viewModel.baseInfos.forEach {
                            add(it.title + " " + it.info)
                        }
                    })
                }
            }
        }
    }

    override fun initData() {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserDetailBinding =
        UserDetailBinding.inflate(inflater, container, false)

    /**
     * The adapter reads baseInfos live on each call, so a RecyclerView using it must be notified
     * after the list changes.
     */
    inner class UserDetailAdapter : RecyclerView.Adapter<UserInfoViewHolder>() {

        override fun getItemCount(): Int {
            return viewModel.baseInfos.size
        }

        override fun onBindViewHolder(holder: UserInfoViewHolder, position: Int) {
            holder.binding.titleView.text = viewModel.baseInfos[position].title
            holder.binding.valueView.setTextOrHide(viewModel.baseInfos[position].info)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserInfoViewHolder {
            val binding = TextPairBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return UserInfoViewHolder(binding)
        }

    }

    class UserInfoViewHolder(val binding: TextPairBinding) : RecyclerView.ViewHolder(binding.root)

}
