/*
 * Adds JSON helpers on nullable String and Any receivers that delegate to the shared Moshi
 * instance in JsonUtil.
 */
package app.util

import com.google.gson.reflect.TypeToken

inline fun <reified T> String?.fromJsonExt(): T? {
    return this?.let { str ->
        JsonUtil.moshi.adapter<T>(object : TypeToken<T>() {}.type).fromJson(str)
    }
}

fun Any?.toJsonExt(): String {
    return JsonUtil.moshi.adapter<Any>(object : TypeToken<Any>() {}.type).toJson(this) ?: ""
}
