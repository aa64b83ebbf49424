/*
 * Lays out string tags left to right with wrapping on NoTouchRV, and handles optional selection
 * capped at five. addTags appends and replaceTags swaps the contents; both redraw every item. When
 * selectAction is present, binding shows each tag's membership in selectSet and wires a click that
 * toggles it and reports the set.
 */
package com.nordeza.tata.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.HomeTagBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.nordeza.tata.common.util.AppToast

class TagHomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null) :
    NoTouchRV(context, attrs) {
    /**
     * The adapter indexes this list directly, so edits must be followed by a notify call.
     */
    val list: MutableList<String> = mutableListOf()
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) { HomeTagAdapter() }
    /**
     * Insertion-ordered, so callers see tags in the order they were picked.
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

    fun replaceTags(list:List<String>,allSelect:Boolean = false){
        this.list.clear()
        this.list.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    inner class HomeTagViewHolder(val binding: HomeTagBinding):RecyclerView.ViewHolder(binding.root)

    inner class HomeTagAdapter: RecyclerView.Adapter<HomeTagViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeTagViewHolder {
            val binding = HomeTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HomeTagViewHolder(binding)
        }

        override fun onBindViewHolder(holder: HomeTagViewHolder, position: Int) {
            val data:String = list[position]
            holder.binding.tagText.text = data

            // A null selectAction leaves tags display-only.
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
            // Removing a selection is never blocked. Adding one needs the set to hold at most
            // four, so a sixth pick is refused with a toast.
            if (view.isSelected || selectSet.size<5){
                view.isSelected = !view.isSelected
                if (view.isSelected){
                    selectSet.add(data)
                }else{
                    selectSet.remove(data)
                }
                // The set passed is the same instance this view mutates.
                selectAction?.invoke(selectSet)
            }else{
                AppToast.show("最多选择五项")
            }
        }
    }
}
