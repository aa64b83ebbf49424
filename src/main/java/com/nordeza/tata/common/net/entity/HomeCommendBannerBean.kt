/*
 * Wraps a banner list as a HomeListBean, usable wherever that type is expected.
 */
package com.nordeza.tata.common.net.entity

data class HomeCommendBannerBean(val banner: List<BannerBean>) : HomeListBean()
