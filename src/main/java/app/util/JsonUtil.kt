/*
 * Wraps one shared Moshi instance and builds adapters from reflected types. The reified functions
 * capture the full generic type through an anonymous TypeToken subclass, so a type like List<Foo>
 * keeps its element type. Null input returns null without parsing.
 */
package app.util

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.google.gson.reflect.TypeToken

object JsonUtil {
    val moshi: Moshi = Moshi.Builder().build()

    inline fun <reified T> fromJson2(json: String?): T? {
        return if (json != null) {
            moshi.adapter<T>(object : TypeToken<T>() {}.type).fromJson(json)
        } else null
    }

    fun <T> fromJsonWithType(json: String?, type: Type): T? {
        return if (json != null) {
            getAdapter<T>(type).fromJson(json)
        } else null
    }

    inline fun <reified T> typeAdapter(): JsonAdapter<T> {
        return moshi.adapter<T>(object : TypeToken<T>() {}.type)
    }

    fun <T> getAdapter(type: Type): JsonAdapter<T> {
        return moshi.adapter(type)
    }

    inline fun <reified T> toJson(t: T): String {
        return moshi.adapter<T>(object : TypeToken<T>() {}.type).toJson(t) ?: ""
    }
}
