/*
 * cancelRemark is marked transient, so it stays local and out of the serialised request.
 */
package com.nordeza.tata.common.net.entity

/**
 * 设置备注名：targetUid 对方，remark 备注名（空表示取消备注）。
 * 设置成功后 remark 换成服务端返回的显示名、cancelRemark 记下是否取消，再经 USER_SET_REMARK 通知
 */
data class Remark(
    val targetUid: String,
    var remark: String
) {
    @Transient
    var cancelRemark: Boolean = false
}
