package com.nordeza.tata.common.net.entity

/**
 * 编辑用户信息的请求：只带改动的项，其余为 null（不写出）；income 为收入档位 id
 */
data class EditRequest(
    var birthday: String? = null,
    var height: String? = null,
    var weight: String? = null,
    var income: Int? = null,
    var purpose: String? = null,
    var homeProvinceId: Int? = null,
    var homeCityId: Int? = null,
    var nowProvinceId: Int? = null,
    var nowCityId: Int? = null,
    var photos: List<String>? = null,
    var bodyPartSatisfied: List<String>? = null,
    var bodyPartExpected: List<String>? = null,
    var audio: String? = null,
    var audioLength: Int? = null,
    var bgVideo: String? = null
)
