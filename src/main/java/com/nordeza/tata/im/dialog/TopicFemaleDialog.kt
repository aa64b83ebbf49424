/*
 * Bottom popup that lists the user's phrase entries so one can be picked, with shortcuts to the
 * page that adds new ones. onCreate keeps only entries whose state is 3, shows them through
 * CompactPhraseAdapter or an empty view, and sends both add controls to the same route. show5
 * builds and shows the popup with fixed XPopup options.
 */
package com.nordeza.tata.im.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.nordeza.tata.common.base.BaseBottomPopupView
import com.nordeza.tata.common.base.defaultPopupOption
import com.nordeza.tata.common.net.entity.TopicP2PFemaleBean
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import app.ui.TopicFemaleDialogBinding
import app.chat.CompactPhraseAdapter
import res.R
import router.RouteNavigator
import app.viewscope.click

class TopicFemaleDialog(
  context: Context,
  val data: List<TopicP2PFemaleBean>,
  val onItemClick: (TopicP2PFemaleBean) -> Unit = {},
) : BaseBottomPopupView(context) {
  private lateinit var binding: TopicFemaleDialogBinding
  private var adapter: CompactPhraseAdapter? = null

  override fun getImplLayoutId(): Int = R.layout.dialog_topic_female

  override fun onCreate() {
    super.onCreate()
    binding = TopicFemaleDialogBinding.bind(popupImplView)
    binding.tvAdd.visibility = View.VISIBLE
    // Filtering builds a new list, so the caller's data list is left unchanged.
    val dataList = ArrayList<TopicP2PFemaleBean>().apply {
      data.forEach { item ->
        if (item.state == 3) {
          add(item)
        }
      }
    }
    binding.recyclerView.apply {
      // The adapter callback dismisses before calling onItemClick, so the caller's handler runs
      // after the popup starts closing.
      this@TopicFemaleDialog.adapter =
        CompactPhraseAdapter(context, dataList) { entity: TopicP2PFemaleBean ->
          dismiss()
          onItemClick(entity)
        }
      layoutManager = LinearLayoutManager(context)
      adapter = this@TopicFemaleDialog.adapter
    }

    // Only the empty case switches views; a non-empty list keeps the layout's default visibility.
    if (dataList.isEmpty()) {
      binding.recyclerView.visibility = View.GONE
      binding.llEmpty.visibility = View.VISIBLE
    }

    binding.btnAdd.click {
      RouteNavigator.open("/add/commonWords")
      dismiss()
    }
    binding.tvAdd.click {
      RouteNavigator.open("/add/commonWords")
      dismiss()
    }
  }

  companion object {
    /**
     * 弹出常用语弹框
     * @param context Context 上下文
     * @param data List<TopicP2PFemaleBean> 列表数据
     * @param onItemClick TopicP2PFemaleBean
     * @return BasePopupView
     */
    fun show5(
      context: Context,
      data: List<TopicP2PFemaleBean>,
      onItemClick: (TopicP2PFemaleBean) -> Unit = {}
    ): BasePopupView {
      // Outside taps do not close the popup, it moves up with the keyboard, and it is destroyed on
      // dismiss, so each call builds a new instance.
      val view = XPopup.Builder(context)
        .dismissOnTouchOutside(false)
        .moveUpToKeyboard(true)
        .navigationBarColor(defaultPopupOption())
        .isViewMode(true)
        .isDestroyOnDismiss(true)
        .asCustom(TopicFemaleDialog(context, data, onItemClick))
        .show()
      return view
    }
  }
}
