/*
 * List item holding a nullable banner; its inherited HomeListBean fields all keep their defaults.
 */
package com.nordeza.tata.common.net.entity

data class HomeListBannerBean(
    val banner: String?
) : HomeListBean()
