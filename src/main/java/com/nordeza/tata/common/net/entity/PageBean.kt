/*
 * Adds a mutable, nullable lastId, null by default, on top of ListBean.
 */
package com.nordeza.tata.common.net.entity

open class PageBean<T>(var lastId: Int? = null) : ListBean<T>() {
}
