/*
 * Holds one user's profile as sent by the network layer and turns its integer status codes into
 * boolean checks. getTopBannerBean builds the header carousel from the background video and the
 * photos. doFollow and doNoFollow change followStatus in place, so isFollow, isNoFollow and
 * isFollowMe then report the new state.
 */
package com.nordeza.tata.common.net.entity

data class UserDetailBean(
    val age: Int,
    val audio: String,
    val audioLength: Int,
    val avatar: String,
    val avatarBig: String,
    val avatarStatus: Int,
    val baseinfo: List<BaseInfo>,
    val bgImage: String,
    val bgVideo: String,
    val bgVideoImage: String,
    val bodyPartExpected: List<String>,
    val bodyPartSatisfied: List<String>,
    val feedNum: Int,
    var followStatus: Int,
    val idCardState: Int,
    var isGreet: Int,
    val isSelf: Int,
    val isVip: Boolean,
    val nickname: String,
    val nobilityLevelIcon: String,
    val sex: Int,
    val sharePic: String,
    val shareTitle: String,
    val shareUrl: String,
    val sharedSubtitle: String,
    val sign: String,
    val ttno: String,
    val uid: String,
    val userPhotos: List<LivePhotoBean>,
    val videoCallPrice: String,
    val videoCallSwitch: Int,
    val videoCardDesc: String,
    val voiceCallPrice: String,
    val voiceCallSwitch: Int,
    var inMyBlackList: Int, //代表用户A是否在当前登录用户的黑名单中，0：不存在 | 1：存在
    var goddessLevelIcon: String,

    //头像框，可能为空，需要注意判空
    val decoration: DecorationBean?,
    //备注昵称
    var remark: String?
) {
    /**
     * Puts the background video first, but only when bgVideo is non-blank, then adds one entry per
     * user photo with a null video. For example, a video and two photos give three banners, and no
     * video and no photos give an empty list.
     */
    fun getTopBannerBean(): List<UserDetailBanner> {
        val bannerList = mutableListOf<UserDetailBanner>()
        if (bgVideo.isNotBlank()) {
            bannerList.add(UserDetailBanner(bgVideo, bgVideoImage))
        }
        for (photo in userPhotos) {
            bannerList.add(UserDetailBanner(null, photo.photoBig))
        }
        return bannerList
    }

    fun isNoFollow() = followStatus == 0 //未关注

    fun isFollow() = followStatus == 1 //已关注

    fun isSelfUser() = isSelf == 1 //本人

    fun isVideoCall() = videoCallSwitch == 1

    fun isAudioCall() = voiceCallSwitch == 1

    /**
     * A non-blank value that does not start with "http" does not count as a video cover.
     */
    fun isVideoCover() = bgVideo.isNotBlank() && bgVideo.startsWith("http")

    fun isBlack() = inMyBlackList == 1 //已拉黑

    /**
     * Status 3 also counts here, so isFollow and isFollowMe can differ, and status 2 satisfies
     * neither.
     */
    fun isFollowMe() = followStatus == 1 || followStatus == 3

    fun isMale() = sex == 1
    fun isRealName() = idCardState == 1
    fun isRealPortrait() = avatarStatus == 1

    fun doFollow() {
        followStatus = 1
    }

    fun doNoFollow() {
        followStatus = 0
    }
}
