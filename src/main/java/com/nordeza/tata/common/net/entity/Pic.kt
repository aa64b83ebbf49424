/*
 * Hand-written Parcelable: the constructor reads url, smallPic, width and height in the same order
 * that writeToParcel writes them, and changing one side without the other misreads the fields.
 */
package com.nordeza.tata.common.net.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 动态图片：url 原图，smallPic 缩略图，width/height 为原图尺寸（单图布局按比例缩放）。
 * Parcelable 手写，LifeMoment 直接调用 CREATOR 与 writeToParcel
 */
data class Pic(
    val url: String = "",
    val smallPic: String = "",
    val width: Int = 0,
    val height: Int = 0
) : Parcelable {

    /**
     * A null string read back becomes an empty string, which keeps url and smallPic non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(smallPic)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives Java the static field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<Pic> {
        override fun createFromParcel(parcel: Parcel): Pic = Pic(parcel)

        override fun newArray(size: Int): Array<Pic?> = arrayOfNulls(size)
    }
}
