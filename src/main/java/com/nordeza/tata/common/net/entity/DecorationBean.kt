package com.nordeza.tata.common.net.entity

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * 个人装饰实体
 *
 * @param prettyNumber 靓号
 * @param prettyNumberPic 靓号图片
 * @param pendant 挂件
 * @param title 标题
 * @param avatarFrame 头像框
 * @param cardPic 名片横图
 * @param leftBubble 左侧聊天气泡
 * @param rightBubble 右侧聊天气泡
 * @param colorNickname 彩色昵称
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class DecorationBean(
    val prettyNumber: String?,
    val prettyNumberPic: String?,
    val pendant: String?,
    val title: TitleBean?,
    val avatarFrame: String?,
    val cardPic: String?,
    val leftBubble: String?,
    val rightBubble: String?,
    val colorNickname : List<String> ?= emptyList()
) : Parcelable
