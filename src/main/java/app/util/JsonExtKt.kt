package app.util

import rh.a_2

/**
 * Same null rule as JsonUtil.fromJson2, reusing its shared Moshi instance.
 */
inline fun <reified T> String?.fromJsonExt(): T? {
    return this?.let { str ->
        JsonUtil.moshi.adapter<T>(object : a_2<T>() {}.h()).fromJson(str)
    }
}

fun Any?.toJsonExt(): String {
    // The adapter is built for Any, not for the receiver's runtime type.
    return JsonUtil.moshi.adapter<Any>(object : a_2<Any>() {}.h()).toJson(this) ?: ""
}
