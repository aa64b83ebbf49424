/*
 * Bottom popup of actions for one conversation's target user: opening the profile, setting a
 * remark, pinning, reporting, blocking and cancelling. onCreate binds the layout, sends each
 * option's clicks to onClick, and sets the block and pin labels from the current state. onClick
 * picks the action by view id, and the caller's onPin and onBlack callbacks do the actual pin and
 * block work.
 */
package com.nordeza.tata.im.dialog

import android.content.Context
import android.view.View
import com.nordeza.tata.common.base.BaseBottomPopupView
import com.nordeza.tata.common.dialog.SetRemarkDialog
import com.nordeza.tata.common.net.entity.ImRecentConversation
import app.ui.MessageMoreBinding
import res.R
import router.RouteNavigator
import app.user.UserManager

class MessageMoreDialog(
  context: Context,
  val targetUid: String,
  val remark: String?,
  val conversation: ImRecentConversation?,
  val onBlack: () -> Unit,
  val onPin: () -> Unit,
) : BaseBottomPopupView(context), View.OnClickListener {

  /**
   * Nullable because it is only set in onCreate, so the safe calls do nothing before then.
   */
  private var binding: MessageMoreBinding? = null

  override fun getImplLayoutId(): Int = R.layout.dialog_message_more

  override fun onCreate() {
    super.onCreate()
    binding = MessageMoreBinding.bind(popupImplView)

    binding?.textOne?.setOnClickListener(this)
    binding?.textFive?.setOnClickListener(this)
    binding?.textTwo?.setOnClickListener(this)
    binding?.textSix?.setOnClickListener(this)
    binding?.textFour?.setOnClickListener(this)
    binding?.textThree?.setOnClickListener(this)

    // The label follows the stored chat info: meBlackTargetUser equal to 1 shows the unblock text,
    // and any other value or missing info shows the block text.
    val isBlack = UserManager.getInstance().getImChatInfo()?.meBlackTargetUser == 1
    if (isBlack) {
      binding?.textOne?.text = context.getString(R.string.unblock_user)
    } else {
      binding?.textOne?.text = context.getString(R.string.block_user)
    }

    if (conversation != null) {
      binding?.textThree?.text = if (conversation.isPinned) {
        context.getString(R.string.unpin_chat)
      } else {
        context.getString(R.string.pin_chat)
      }
    }

    // With no conversation there is nothing to pin, so that option is hidden.
    if (conversation == null) {
      binding?.textThree?.visibility = View.GONE
    }
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.tv_user_detail -> { // 查看资料
        RouteNavigator.openWithId("/home/userDetail", targetUid)
        dismiss()
      }

      R.id.tv_remark -> { // 设置备注名
        SetRemarkDialog.show(context, targetUid, remark)
        dismiss()
      }

      R.id.tv_pin -> { // 置顶/取消置顶
        // The popup is dismissed only inside the runIfAllowed block, after the callback, so if the
        // block does not run the popup stays open.
        UserManager.getInstance().runIfAllowed {
          onPin.invoke()
          dismiss()
        }
      }

      R.id.tv_report -> { // 举报
        UserManager.getInstance().runIfAllowed {
          RouteNavigator.openWithId("/common/report", targetUid)
          dismiss()
        }

      }

      R.id.tv_black -> { // 加入/移出黑名单
        UserManager.getInstance().runIfAllowed {
          onBlack.invoke()
          dismiss()
        }
      }

      R.id.tv_cancel -> {
        dismiss()
      }
    }
  }
}
