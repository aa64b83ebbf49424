package com.nordeza.tata.common.net.entity

/**
 * 列表返回报文；list 为 var，子类（如 [PageBean]）解析时也能写入
 */
open class ListBean<T>(var list: List<T> = emptyList())
