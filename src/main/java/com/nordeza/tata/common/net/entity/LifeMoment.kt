/*
 * Models one feed post so that it can be passed between Android components as a Parcelable, and
 * implements ExpandableStatusFix so an expandable text view can keep its status on it. The
 * secondary constructor rebuilds the post by reading values in exactly the order writeToParcel
 * writes them, so the two must always change together. Each nullable Int, topic and decoration is
 * preceded by a 0/1 presence flag. Nullable strings are written directly.
 */
package com.nordeza.tata.common.net.entity

import android.os.Parcel
import android.os.Parcelable
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix
import kotlinx.parcelize.parcelableCreator

data class LifeMoment(
    val age: Int,
    val avatar: String,
    val content: String,
    val id: Int,
    val nickname: String,
    val pic: List<Pic>,
    var praiseState: Int,
    val sex: Int,
    val time: String,
    val uid: String,
    var praiseCount: Int,
    var isFollowed: Int?,//=0表示未关注,=1表示已关注
    var idCardState: Int,
    //评论数量
    var commentNum: Int,
    //帖子类型：0动态1点滴
    var type: Int,
    //是否展示提醒动态填写的提示
    var isShowTips: Int?,
    //是否是vip
    var isVip: Boolean,
    //推荐等级 1:优质推好介绍，2精品推荐官
    var isRecommend: Int,
    // 三十天活跃推荐语
    val recommendTitle: String? = null,
    //推荐等级对应icon：3优质 2精品
    val recommendIconType: Int? = null,
    var topic: FeedTopic? = null,
    //带话题的视频
    var video: String? = null,
    //视频首帧
    var videoFirst: String? = null,
    //如果是自己发出的动态，是否可被别人看见 0：可见，1：不可见
    var isAllowOtherSee: Int?,
    //装饰边框
    val decoration: DecorationBean?,
    //当前是否打过招呼 0否 1是
    var isGreet: Int?,
    //大头像的边框显示状态：0：无认证 1：身份证未认证，露脸认证未通过  2：已身份证认证 3只露脸认证未通过 4只露脸认证已通过
    val avatarStatus: Int,
    //连接状态 2:在线  1:离线
    var isOnline: Int

) : ExpandableStatusFix, Parcelable {
    /**
     * Declared in the class body, so it is never parcelled, comes back null after unparcelling,
     * and is left out of the data class's equals, hashCode, toString and copy.
     */
    override var status: StatusType? = null

    //是否是男生
    fun isMale() = sex == 1
    /**
     * Returns true only for isGreet == 1. Both null and 0 give false.
     */
    fun isGreeted(): Boolean {
        return isGreet != null && isGreet == 1
    }

    /**
     * Reads values by position only. Reading one extra or one missing int shifts every later
     * field. For example, isFollowed = null writes the single int 0, which reads back as null. A
     * value of 1 writes 1 then 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        mutableListOf<Pic>().apply {
            // The list length comes first. Exactly that many Pic records follow, read through
            // Pic.CREATOR, so an empty list costs one int.
            val len = parcel.readInt()
            repeat(len) {
                add(Pic.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else FeedTopic.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcelableCreator<DecorationBean>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    /**
     * The order here is the wire format that the Parcel constructor relies on. Any new field must
     * be added at the same position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(age)
        parcel.writeString(avatar)
        parcel.writeString(content)
        parcel.writeInt(id)
        parcel.writeString(nickname)
        parcel.writeInt(pic.size)
        pic.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(praiseState)
        parcel.writeInt(sex)
        parcel.writeString(time)
        parcel.writeString(uid)
        // This writes a presence flag before the value, so that null can be told apart from any
        // real number.
        parcel.writeInt(praiseCount)
        if (isFollowed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isFollowed!!)
        }
        parcel.writeInt(idCardState)
        parcel.writeInt(commentNum)
        parcel.writeInt(type)
        //是否展示提醒动态填写的提示
        if (isShowTips == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isShowTips!!)
        }
        // The boolean is stored as 1 or 0. The reader treats any non-zero value as true.
        parcel.writeInt(if (isVip) 1 else 0)
        parcel.writeInt(isRecommend)
        // writeString accepts null, so recommendTitle, video and videoFirst need no flag.
        // readString returns them as null.
        parcel.writeString(recommendTitle)
        if (recommendIconType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recommendIconType)
        }

        if (topic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            topic?.writeToParcel(parcel, flags)
        }

        parcel.writeString(video)
        parcel.writeString(videoFirst)

        if (isAllowOtherSee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isAllowOtherSee!!)
        }
        if (decoration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This is written through DecorationBean's own writeToParcel. On the read side it is
            // rebuilt with parcelableCreator<DecorationBean>(), so both sides must agree on its
            // layout.
            decoration.writeToParcel(parcel, flags)
        }

        if (isGreet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isGreet!!)
        }

        parcel.writeInt(avatarStatus)
        // avatarStatus and isOnline are the last two ints. The constructor's final two reads take
        // them in this order.
        parcel.writeInt(isOnline)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This is the creator Android uses to rebuild posts from a Parcel. newArray returns an array
     * of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<LifeMoment> {
        override fun createFromParcel(parcel: Parcel): LifeMoment {
            return LifeMoment(parcel)
        }

        override fun newArray(size: Int): Array<LifeMoment?> {
            return arrayOfNulls(size)
        }
    }
}
