package com.nordeza.tata.common.net.entity

/**
 * 编辑用户信息的请求；没有调用方构造它
 */
class EditRequest
