package com.nordeza.tata.common.net.entity

/**
 * 翻牌请求；没有调用方构造它
 */
class UserId
