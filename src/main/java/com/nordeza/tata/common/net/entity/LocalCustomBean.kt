/*
 * Has no constructor arguments, so it can be created empty and have msgIncomeBean set afterwards.
 */
package com.nordeza.tata.common.net.entity

/**
 * 存在 IM 消息本地字段（localCustomData）里的数据：该消息的回复收益
 */
class LocalCustomBean {
    var msgIncomeBean: MessageIncomeBean? = null
}
