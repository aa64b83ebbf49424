/*
 * Hand-written Parcelable: the Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them (id, title, useCount, pic), or every later field is misread.
 */
package com.nordeza.tata.common.net.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 动态话题：id，title 名称，useCount 参与数文案，pic 背景图。
 * Parcelable 手写，LifeMoment 直接调用 CREATOR 与 writeToParcel
 */
data class FeedTopic(
    val id: Int = 0,
    val title: String? = null,
    val useCount: String? = null,
    val pic: String? = null
) : Parcelable {

    /**
     * Strings read back as null stay null, matching the nullable properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order here is the contract that the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(useCount)
        parcel.writeString(pic)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives Java the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<FeedTopic> {
        override fun createFromParcel(parcel: Parcel): FeedTopic = FeedTopic(parcel)

        override fun newArray(size: Int): Array<FeedTopic?> = arrayOfNulls(size)
    }
}
