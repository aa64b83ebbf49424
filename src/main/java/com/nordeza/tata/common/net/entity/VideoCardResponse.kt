package com.nordeza.tata.common.net.entity

/**
 * 领取视频卡的返回；调用方不读字段
 */
class VideoCardResponse
