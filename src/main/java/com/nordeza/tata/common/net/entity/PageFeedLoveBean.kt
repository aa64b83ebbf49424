/*
 * Adds four read-only strings to PageBean, leaving lastId at its null default.
 */
package com.nordeza.tata.common.net.entity

class PageFeedLoveBean<T>(val title: String, val desc: String, val viewNum: String, val pic: String) : PageBean<T>()
