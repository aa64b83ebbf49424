package app.home.repository

import androidx.lifecycle.MutableLiveData
import app.net.http.BaseRepository
import com.nordeza.tata.common.net.entity.ImCloseFriendResponse

/**
 * 消息页的数据
 */
class MsgRepository : BaseRepository() {
    /** 聊天好友 */
    val chatFriends = MutableLiveData<List<ImCloseFriendResponse>>()
}
