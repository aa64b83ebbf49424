package com.nordeza.tata.common.net.entity

/**
 * 资料校验结果；info 与 type 由调用方填回请求值。
 * 录音结果也用它经 EDIT_INFO_KEY 传回：info 为语音地址，audioLength 时长，audioLocalPath 本地文件
 */
data class EditInfoBean(
    var info: String? = null,
    var type: Int = 0,
    var audioLength: Int = 0,
    var audioLocalPath: String? = null
)
