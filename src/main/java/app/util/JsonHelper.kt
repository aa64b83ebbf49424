/*
 * A lazily made singleton owns one Gson with default settings. The Class overload of fromJson
 * suits plain types, and the Type overload suits generic ones such as lists.
 */
package app.util

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Gson 序列化工具：对象与 JSON 字符串互转，全应用共用一个 Gson。
 */
class JsonHelper private constructor() {

    val gson: Gson = Gson()

    /** null serializes to "null", as Gson does. */
    fun toJson(any: Any?): String = gson.toJson(any)

    /** A null or empty string gives null; malformed JSON throws JsonSyntaxException. */
    fun <T> fromJson(json: String?, clazz: Class<T>?): T = gson.fromJson(json, clazz)

    fun <T> fromJson(json: String?, type: Type?): T = gson.fromJson(json, type)

    companion object {
        val instance: JsonHelper by lazy { JsonHelper() }
    }
}
