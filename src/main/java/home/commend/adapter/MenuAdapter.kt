/*
 * Shows the home feature menu rows from homeInfo.recommendModule and sends each tap by module
 * type: types 1 and 4, and type 2 or 3 for users who are not male, open web pages, while type 2 or
 * 3 for male users asks the view model to switch matching on or off. The highlighted row is not
 * changed by the tap itself; the tap stores lastClickedIndex, and updateSelection later takes the
 * open or closed result and moves the highlight. Both indexes live in the companion object, so
 * every MenuAdapter instance shares them and they persist after the adapter is gone.
 */
package home.commend.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MenuItemBinding
import app.commend.HomeCommendViewModel
import app.config.UserInfoHolder
import app.user.AppNavigator
import app.user.UserManager
import app.viewscope.DimenUtils
import app.viewscope.ViewClickUtil
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.extension.setCorner
import com.nordeza.tata.common.net.entity.HomeInfoBean

// 功能菜单
class MenuAdapter(
    val viewModel: HomeCommendViewModel
) : RecyclerView.Adapter<MenuAdapter.MenuHolder>() {

    companion object {
        /**
         * -1 means no row is highlighted.
         */
        var selectedIndex = -1
        /**
         * Row of the last type 2 or 3 tap, read by updateSelection.
         */
        var lastClickedIndex = -1
    }

    var recyclerView: RecyclerView? = null

    var homeInfo: HomeInfoBean? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // The module count may change with the new data, so every row is rebound.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder {
        return MenuHolder(MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return homeInfo?.recommendModule?.size ?: 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: MenuHolder, position: Int) {
        // With no data, or a null module list, the row is left unbound.
        val item = homeInfo?.recommendModule?.get(position) ?: return
        val binding = holder.binding
        if (selectedIndex == position) {
            binding.selectedBg.visibility = View.VISIBLE
        } else binding.selectedBg.visibility = View.GONE
        binding.bgIv.loadImage(item.icon)
        // A lone row is given a fixed width of screen width minus 32dp; otherwise it fills its
        // parent. Either way it is 98dp tall.
        binding.root.layoutParams = ViewGroup.MarginLayoutParams(
            if (itemCount == 1) DimenUtils.screenWidth(binding.bgIv.context) - DimenUtils.dpToPx(
                32
            ) else ViewGroup.LayoutParams.MATCH_PARENT,
            DimenUtils.dpToPx(98)
        )
        binding.title.text = item.title
        // The title color depends on the module type; each of types 1 to 4 has its own color.
        when (item.type) {
            1 -> {
                binding.title.setTextColor(Color.parseColor("#FF4349"))
            }

            2 -> {
                binding.title.setTextColor(Color.parseColor("#BE279E"))
            }

            3 -> {
                binding.title.setTextColor(Color.parseColor("#2C6BFF"))
            }

            4 -> {
                binding.title.setTextColor(Color.parseColor("#FF7500"))
            }
        }
        ViewClickUtil.click(binding.root) {
            when (item.type) {
                1 -> {
                    // 网页
                    AppNavigator.openWebPage(UserInfoHolder.typeOneMenuUrl())
                }

                4 -> {
                    // 网页
                    AppNavigator.openWebPage(UserInfoHolder.typeFourMenuUrl())
                }

                2,3 -> {
                    // Tapping a row that is not highlighted asks to open; tapping the highlighted
                    // row asks to close.
                    val isOpen = position != selectedIndex
                    lastClickedIndex = position
                    // Only male users switch the match setting here; other users get a web page
                    // for either type.
                    if (UserManager.getInstance().isMale()) {
                        if (isOpen) {
                            // 打开
                            UserManager.getInstance().runIfAllowed {
                                viewModel.fetchMatchSwitch(item.type, true)
                            }
                        } else {
                            // 关闭
                            viewModel.fetchMatchSwitch(item.type, false)
                        }
                    } else {
                        // 网页
                        UserManager.getInstance().runIfAllowed {
                            AppNavigator.openWebPage(UserInfoHolder.femaleMenuUrl())
                        }
                    }

                }
            }
        }
    }

    /**
     * When isOpen is true, it highlights the last tapped row unless that row is already
     * highlighted. When isOpen is false, it clears the highlight.
     */
    fun updateSelection(isOpen: Boolean) {
        if (isOpen) {
            // 选中最后点击的项
            if (lastClickedIndex != selectedIndex) {
                val idx = if (isOpen) lastClickedIndex else -1
                toggleSelection(idx)
            }
        } else {
            // 取消选中
            toggleSelection(-1)
        }
    }

    /**
     * Choosing the row that is already highlighted clears it; any other index becomes the new
     * highlight. Both the old and the new rows are rebound. For example, with row 2 highlighted,
     * toggleSelection(3) highlights 3 and refreshes rows 2 and 3.
     */
    fun toggleSelection(index: Int) {
        val lastSelectedIndex = selectedIndex
        selectedIndex = if (index == selectedIndex) -1 else index
        notifyItemChanged(lastSelectedIndex)
        notifyItemChanged(selectedIndex)
    }

    inner class MenuHolder(val binding: MenuItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.bgIv.setCorner(DimenUtils.dpToPx(12))
        }
    }
}
