/*
 * Shows string tags in a wrapping row and lets the user toggle up to five when selectAction is
 * set. addTags and setTags fill the outer list and refresh the whole adapter. The inner adapter
 * reads that list and selectSet directly, and each toggle updates selectSet before passing it to
 * selectAction.
 */
package com.nordeza.tata.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.GroupTagBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.nordeza.tata.common.util.AppToast

class TagGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null) :
    RecyclerView(context, attrs) {
    /**
     * Read by position while binding, so changing it without a notify call leaves the adapter out
     * of sync.
     */
    val list: MutableList<String> = ArrayList()
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) { GroupTagAdapter() }
    /**
     * Keeps selected texts in tap order, and equal strings in the list share one entry.
     */
    val selectSet = LinkedHashSet<String>()
    var selectAction:((LinkedHashSet<String>)->Unit)? = null

    init {
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        //方向
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        //容器内item的对齐方式
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        layoutManager = flexboxLayoutManager
        adapter = adapterLazy.value
    }

    fun addTags(list:List<String>){
        this.list.addAll(list)
        adapterLazy.value.notifyDataSetChanged()
    }

    fun setTags(list:List<String>){
        this.list.clear()
        this.list.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    inner class GroupTagViewHolder(val binding: GroupTagBinding):RecyclerView.ViewHolder(binding.root)

    inner class GroupTagAdapter : RecyclerView.Adapter<GroupTagViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupTagViewHolder {
            val binding = GroupTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GroupTagViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GroupTagViewHolder, position: Int) {
            val data:String = list[position]
            holder.binding.tagText.text = data

            // With no selectAction, tags are bound as plain text with no selection state or click
            // handling.
            selectAction?.let {
                holder.binding.tagText.isSelected = selectSet.contains(data)
                holder.binding.tagText.setOnClickListener {
                    onTagClick(data,it)
                }
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        private fun onTagClick(data: String, view: View) {
            // Deselecting always goes through, but a new pick is allowed only while fewer than
            // five are chosen. With five chosen, tapping another tag shows a toast and changes
            // nothing.
            if (view.isSelected || this@TagGroupView.selectSet.size<5){
                view.isSelected = !view.isSelected
                if (view.isSelected){
                    this@TagGroupView.selectSet.add(data)
                }else{
                    this@TagGroupView.selectSet.remove(data)
                }
                // The callback gets the live set, not a snapshot.
                selectAction?.invoke(this@TagGroupView.selectSet)
            }else{
                AppToast.show("最多选择五项")
            }
        }
    }
}
