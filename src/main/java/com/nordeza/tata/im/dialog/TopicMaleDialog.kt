/*
 * A bottom popup that lists the given greetings, one row each, in the given order. Tapping a row
 * closes the popup and hands that text to onItemClick. show builds and opens the popup in one
 * call.
 */
package com.nordeza.tata.im.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.StringListAdapter
import com.lxj.xpopup.XPopup
import com.nordeza.tata.common.base.BaseBottomPopupView
import res.R

/**
 * 男用户的每日问候语，点一条发出
 */
class TopicMaleDialog(
  context: Context,
  val data: List<String>,
  val onItemClick: (String) -> Unit,
) : BaseBottomPopupView(context) {

  override fun getImplLayoutId(): Int = R.layout.dialog_topic_male

  override fun onCreate() {
    super.onCreate()
    findViewById<RecyclerView>(R.id.recycler_view).apply {
      layoutManager = LinearLayoutManager(context)
      // An empty list gives an empty popup with nothing to tap.
      adapter = StringListAdapter(context, data) { text ->
        dismiss()
        // dismiss is asked for first, so the callback runs as the popup is closing.
        onItemClick(text)
      }
    }
  }

  companion object {
    fun show(context: Context, data: List<String>, onItemClick: (String) -> Unit) {
      XPopup.Builder(context).asCustom(TopicMaleDialog(context, data, onItemClick)).show()
    }
  }
}
