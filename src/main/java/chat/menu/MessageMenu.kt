/*
 * Builds and shows the long-press popup menu for one chat message, offering loud-speaker toggle,
 * revoke, delete and copy actions. Construction inflates the menu layout, hides the actions that
 * do not apply to the message's element type, sender and age, and then binds click handlers. The
 * caller then calls showPopup, which stores the popup that every handler dismisses before acting.
 * Delete and revoke ask for confirmation, call ImMessageActions, and on success change the
 * caller-owned data list in place and notify msgAdapter so the chat list redraws.
 */
package chat.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.R
import app.chat.PagedMessageAdapter
import app.im.ImMessageActions
import app.util.ClipboardUtils
import app.util.MmkvUtil
import app.viewscope.setOnViewClickListener
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.nordeza.tata.common.util.AppToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMMessage
import popup.BasePopup

class MessageMenu(
    val context: Context,
    val clickView: View,
    val position: Int,
    val messageInfo: ImMessageInfo,
    val data: MutableList<ImMessageInfo>,
    val msgAdapter: PagedMessageAdapter?
) {
    /**
     * Assigned in initViews, which runs from init, so it is always set before showPopup reads it.
     */
    lateinit var rootView: View
    /**
     * These stay nullable because findViewById can return null, and every use goes through a safe
     * call.
     */
    var loudSpeakView: TextView? = null
    var revokeView: TextView? = null
    var deleteView: TextView? = null
    var copyView: TextView? = null
    /**
     * Null until showPopup runs; the click handlers dismiss it with a safe call.
     */
    var popupWindow: BasePopup? = null

    init {
        this.initViews()
    }

    fun initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_longclick_pop, null)
        loudSpeakView = rootView.findViewById(R.id.tv_loud_speak)
        revokeView = rootView.findViewById(R.id.tv_revoke)
        deleteView = rootView.findViewById(R.id.tv_delete)
        copyView = rootView.findViewById(R.id.tv_copy)
        val loudSpeakLine = rootView.findViewById<View>(R.id.line_loud_speak)
        val revokeLine = rootView.findViewById<View>(R.id.line_revoke)
        val copyLine = rootView.findViewById<View>(R.id.line_copy)
        // A null timMessage or any other element type matches no branch, so every action keeps its
        // layout visibility.
        when (messageInfo.timMessage?.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                loudSpeakView?.visibility = View.GONE
                loudSpeakLine.visibility = View.GONE
                // This branch is reached only when the when subject was non-null, so timMessage is
                // non-null here.
                val timMessage = messageInfo.timMessage!!
                if (timMessage.isSelf) {
                    // The message timestamp is in seconds, so it is scaled to milliseconds first.
                    // A message sent 90 s ago gives 90000 < 120000 and shows revoke, while one
                    // sent 150 s ago gives 150000 and hides it.
                    if (System.currentTimeMillis() - timMessage.timestamp * 1000 < REVOKE_WINDOW_MS) {
                        // Even inside the window, a message with status 3 does not offer revoke.
                        if (messageInfo.status != 3) {
                            revokeView?.visibility = View.VISIBLE
                        } else {
                            revokeView?.visibility = View.GONE
                            revokeLine.visibility = View.GONE
                        }
                    } else {
                        revokeView?.visibility = View.GONE
                        revokeLine.visibility = View.GONE
                    }
                } else {
                    revokeView?.visibility = View.GONE
                    revokeLine.visibility = View.GONE
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                // The label shows the stored loud-speaker flag, which the loud-speak click handler
                // flips.
                if (MmkvUtil.getBooleanSharded("OPEN_LOUD_SPEAK", false)) {
                    loudSpeakView?.text = context.getString(R.string.loud_speak_on_label)
                } else {
                    loudSpeakView?.text = context.getString(R.string.loud_speak_off_label)
                }
                // Sound messages can be revoked under the same sender and age rules but cannot be
                // copied.
                copyView?.visibility = View.GONE
                copyLine.visibility = View.GONE
                val timMessage = messageInfo.timMessage!!
                if (timMessage.isSelf) {
                    if (System.currentTimeMillis() - timMessage.timestamp * 1000 < REVOKE_WINDOW_MS) {
                        revokeView?.visibility = View.VISIBLE
                    } else {
                        revokeView?.visibility = View.GONE
                        revokeLine.visibility = View.GONE
                    }
                } else {
                    revokeView?.visibility = View.GONE
                    revokeLine.visibility = View.GONE
                }
            }
            // Images keep only delete and, when sent by this user within the window, revoke.
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                loudSpeakView?.visibility = View.GONE
                loudSpeakLine.visibility = View.GONE
                copyView?.visibility = View.GONE
                copyLine.visibility = View.GONE
                val timMessage = messageInfo.timMessage!!
                if (timMessage.isSelf) {
                    if (System.currentTimeMillis() - timMessage.timestamp * 1000 < REVOKE_WINDOW_MS) {
                        revokeView?.visibility = View.VISIBLE
                    } else {
                        revokeView?.visibility = View.GONE
                        revokeLine.visibility = View.GONE
                    }
                } else {
                    revokeView?.visibility = View.GONE
                    revokeLine.visibility = View.GONE
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                val customBean = messageInfo.customBean
                // For these custom types only the delete action stays available
                if (customBean != null && (customBean.type == 3 || customBean.type == 6)) {
                    if (customBean.type == 3 || customBean.type == 6) {
                        loudSpeakView?.visibility = View.GONE
                        loudSpeakLine.visibility = View.GONE
                        revokeView?.visibility = View.GONE
                        revokeLine.visibility = View.GONE
                        copyView?.visibility = View.GONE
                        copyLine.visibility = View.GONE
                    }
                }
            }
        }
        // Listeners are bound after visibility is set, and hidden views still receive them.
        bindClickListeners()
    }

    fun bindClickListeners() {
        loudSpeakView?.let { view ->
            view.setOnViewClickListener {
                popupWindow?.dismiss()
                // The handler reads the flag, stores its negation, and posts the new value so
                // listeners outside this menu can switch the audio route.
                val openLoudSpeak = MmkvUtil.getBooleanSharded("OPEN_LOUD_SPEAK", false)
                MmkvUtil.putBooleanSharded("OPEN_LOUD_SPEAK", !openLoudSpeak)
                LiveEventBus.get<Boolean>("IM_CHANGE_LOUD_SPEAK_MODE").post(!openLoudSpeak)
            }
        }
        revokeView?.let { view ->
            view.setOnViewClickListener {
                popupWindow?.dismiss()
                showRevokeConfirm()
            }
        }
        deleteView?.let { view ->
            view.setOnViewClickListener {
                popupWindow?.dismiss()
                showDeleteConfirm()
            }
        }
        copyView?.let { view ->
            view.setOnViewClickListener {
                popupWindow?.dismiss()
                // The string form of extra is copied, whatever type extra holds.
                ClipboardUtils.copyToClipboard(context, messageInfo.extra.toString())
                AppToast.show(context.getString(R.string.copy_success))
            }
        }
    }

    fun showPopup() {
        // Each call builds a new popup and overwrites the previous reference.
        popupWindow = BasePopup.create()
            .setContentView(rootView)
            .setBackgroundDimEnable(true)
            .apply()
        popupWindow?.showAtAnchorView(clickView, 1, 0)
    }

    fun showDeleteConfirm() {
        val message = context.getString(R.string.whether_delete_msg)
        val cancel = context.getString(R.string.cancel)
        val ok = context.getString(R.string.confirm)
        BaseDialog.show(context, "", message, cancel, ok, onConfirm = {
            val deleteMessageInfoList = ArrayList<ImMessageInfo>()
            if (data.contains(messageInfo)) {
                deleteMessageInfoList.add(messageInfo)
                // Only this one message is put in the delete list, and the list is changed only in
                // the success callback.
                ImMessageActions.deleteMessages(deleteMessageInfoList, {
                    // The index is looked up again inside the callback because data may have
                    // changed while the delete request was running; nothing is removed or
                    // refreshed if the message is no longer in the list.
                    val index = data.indexOf(messageInfo)
                    if (index >= 0) {
                        data.removeAt(index)
                        msgAdapter?.onDataChange(5, index)
                    }
                })
            }
        })
    }

    fun showRevokeConfirm() {
        val message = context.getString(R.string.whether_revoke_msg)
        val cancel = context.getString(R.string.cancel)
        val ok = context.getString(R.string.confirm)
        BaseDialog.show(context, "", message, cancel, ok, onConfirm = {
            val timMessage = messageInfo.timMessage
            if (timMessage == null || System.currentTimeMillis() - timMessage.timestamp * 1000 < REVOKE_WINDOW_MS) {
                ImMessageActions.revokeMessage(messageInfo, {
                    // On success, entries with the same id are marked revoked locally rather than
                    // removed.
                    markMessageRevoked(messageInfo.id)
                }, { code ->
                    if (code == 6223) {
                        AppToast.show(context.getString(R.string.revoke_failed))
                    } else {
                        AppToast.show(context.getString(R.string.revoke_failed))
                    }
                })
            } else {
                // This toast appears when the window ran out while the dialog was open.
                AppToast.show(context.getString(R.string.revoke_failed))
            }
        })
    }

    // Marks every entry with the given id as revoked (type and status 531)
    fun markMessageRevoked(msgId: String?): Boolean {
        data.forEachIndexed { index, old ->
            if (old.id == msgId) {
                old.msgType = 531
                old.status = 531
                msgAdapter?.onDataChange(4, index)
            }
        }
        return false
    }

    companion object {
        /**
         * The value is 120000 milliseconds, which is two minutes and matches the millisecond
         * difference computed in the revoke checks.
         */
        const val REVOKE_WINDOW_MS = 2 * 60 * 1000

        /**
         * Only forwards to the constructor, so the returned menu is configured but stays hidden
         * until showPopup is called.
         */
        fun create(
            context: Context,
            clickView: View,
            position: Int,
            messageInfo: ImMessageInfo,
            data: MutableList<ImMessageInfo>,
            msgAdapter: PagedMessageAdapter?
        ): MessageMenu {
            return MessageMenu(context, clickView, position, messageInfo, data, msgAdapter)
        }
    }

}
