package com.nordeza.tata.common.net.entity

/**
 * 交友条件，读取与保存用同一个类型；没有调用方读写字段
 */
class HomeFilterBean
