/*
 * Converts ThirdBean to and from JSON by hand. fromJson walks the object's keys, matches each
 * against options and hands the value to the adapter kept for that field, skipping unknown keys;
 * toJson writes type then account. The field adapters are fetched from the Moshi instance once, at
 * construction.
 */
package com.nordeza.tata.common.net.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Moshi adapter for ThirdBean, in the form of the generated ones beside it; a missing key keeps its default. */
@Suppress("unused")
class ThirdBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ThirdBean>() {
  /**
   * Each name's index here is the branch fromJson picks, so this order and the when branches must
   * agree.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "account")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "account")

  override fun toString(): String = "GeneratedJsonAdapter(ThirdBean)"

  override fun fromJson(reader: JsonReader): ThirdBean {
    var type: Int? = null
    var account: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> type = intAdapter.fromJson(reader)
        1 -> account = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // An absent type becomes 0, the class default.
    return ThirdBean(type = type ?: 0, account = account)
  }

  /**
   * A null value is refused rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ThirdBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("account")
    nullableStringAdapter.toJson(writer, value_.account)
    writer.endObject()
  }
}
