package com.nordeza.tata.common.net.entity

/**
 * 新用户信息编辑的请求；没有调用方构造它
 */
class EditForNewUserRequest
