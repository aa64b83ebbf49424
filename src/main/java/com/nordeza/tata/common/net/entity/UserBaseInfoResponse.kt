/*
 * Holds a user's profile as sent by the server. Moshi reads it through a generated adapter, and
 * Parcelable lets it travel between Android components. The helper methods turn integer status
 * flags into booleans, where only the value 1 counts as true. They also check that both the
 * province and the city names are present for the hometown and for the current residence. The var
 * fields let callers change these values on the parsed object in place.
 */
package com.nordeza.tata.common.net.entity

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class UserBaseInfoResponse(
    /**
     *  用户id
     */
    val uid: String,
    /**
     * 头像   可能为空
     */
    val avatar: String?,
    /**
     * 头像   大的
     */
    val avatarBig: String?,
    /**
     * 昵称
     */
    val nickname: String,
    /**
     * 塔塔号
     */
    val ttno: String?,
    /**
     * 身高
     */
    val height: String?,
    /**
     * 性别
     */
    val sex: Int,
    /**
     * 生日
     */
    val birthday: String?,
    /**
     * 年龄
     */
    val age: Int,
    /**
     * 青少年模式状态
     */
    var teenState: Int,
    /**
     * 手机号码
     */
    var phone: String?,
    /**
     * 实名认证状态 1表示通过
     */
    var idCardState: Int,
    /**
     * 实名认证的名字
     */
    var idCardName: String?,
    var idCardNumber: String?,
    val idCardAvatar: String?,
    /**
     * 第三方账户
     */
    var thirdAccount: MutableList<ThirdBean> = mutableListOf(),
    /**
     *头像审核状态（1：通过）
     */
    var avatarStatus: Int,
    /**
     * 职业
     */
    val career: String?,
    /**
     * 资产
     */
    val assets: String?,
    val purpose: String?,
    /**
     * 故乡所在城市id
     **/
    var homeCityId: Int,
    /**
     * 故乡所在省份id
     **/
    var homeProvinceId: Int,

    /**
     * 故乡所在市
     **/
    var homeCity: String?,
    /**
     * 故乡所在省份
     **/
    var homeProvince: String?,
    /**
     * 现居所在城市id
     **/
    var nowCityId: Int,
    /**
     * 现居所在省份id
     **/
    var nowProvinceId: Int,
    /**
     * 现居所在市
     **/
    var nowCity: String?,
    /**
     * 现居所在省份
     **/
    var nowProvince: String?,
    /**
     * 颜值认证是否通过 1表示通过
     **/
    var figureAuditStatus: Int,
    /**
     * 颜值认证的图片
     **/
    var figureText: String?,

    /**
     * 是否需要显示奖励跳转链接
     */
    var isShowUserInfoReward: Int? = 0,


    /**
     * 是否享受充值活动奖励 1：是
     */
    var enjoyFirstRechargeActivity: Int? = 0,


    /**
     * 邀请成功首充活动图片
     */
    var firstRechargeBanner: String?,

    /**
     * 邀请后文案
     */
    var inviteText: String?,

    /**
     * 是否vip
     */
    var isVip: Boolean?,

    /**
     * 背景视频
     */
    var bgVideo: String?,

    val decoration: DecorationBean?,
    /**
     * 是否可以给新用户发消息
     */
    var state: Int?

) : Parcelable {

    /**
     * True only when enjoyFirstRechargeActivity is exactly 1; null, or the default 0 used when the
     * JSON omits the field, gives false.
     */
    fun isFirstTopup(): Boolean {
        return enjoyFirstRechargeActivity != null && enjoyFirstRechargeActivity == 1
    }

    /**
     * Real-name verification counts as passed only for idCardState 1; any other value, such as 0
     * or 2, gives false.
     */
    fun isRealName(): Boolean {
        return idCardState == 1
    }

    /**
     * The avatar counts as approved only when avatarStatus is 1; every other code reads as not
     * approved.
     */
    fun isRealPortrait(): Boolean {
        return avatarStatus == 1
    }

    /**
     * Only figureAuditStatus 1 means the appearance audit passed.
     */
    fun isFigureAuditStatus(): Boolean {
        return figureAuditStatus == 1
    }

    /**
     * True only when both homeProvince and homeCity are non-null and non-empty; a province with a
     * null or empty city gives false.
     */
    fun homeIsNotEmpty(): Boolean {
        return if (homeProvince.isNullOrEmpty()) {
            false
        } else {
            if (homeCity.isNullOrEmpty()) {
                false
            } else {
                true
            }
        }
    }

    /**
     * Applies the same rule to nowProvince and nowCity, so a missing province or city makes the
     * current residence count as empty.
     */
    fun nowIsNotEmpty(): Boolean {
        return if (nowProvince.isNullOrEmpty()) {
            false
        } else {
            if (nowCity.isNullOrEmpty()) {
                false
            } else {
                true
            }
        }
    }
}
