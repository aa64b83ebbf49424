package com.nordeza.tata.common.net.entity

data class CheckHasCallResponse(
    val uid: String?,
    val avatar: String?,
    val nickName: String?,
    val roomId: String?,
    val streamId: String?,
    val callTime: Int,
    val type: Int,
    var manNeedRecharge: Int = -1,//判断用户剩金币是否能够继续开启语聊还是视频
    var price: Int = 0//下次开启语聊或视频的价格
)
