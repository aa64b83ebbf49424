/*
 * Lets the message list read a message by position and report a change there.
 */
package app.chat.listener

import com.nordeza.tata.common.net.entity.ImMessageInfo

/**
 * 消息列表的数据：按位置取消息，按变化类型刷新（见 PagedMessageAdapter.onDataChange）。
 */
interface DataChangeCallback {
    fun onDataChange(changeType: Int, position: Int)
    fun getItem(position: Int): ImMessageInfo
}
