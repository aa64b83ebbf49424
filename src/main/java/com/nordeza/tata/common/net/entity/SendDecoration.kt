package com.nordeza.tata.common.net.entity

/**
 * 发送方装饰，随 IM 消息的 cloudCustomData 发出；目前没有调用方构造或读取
 */
class SendDecoration
