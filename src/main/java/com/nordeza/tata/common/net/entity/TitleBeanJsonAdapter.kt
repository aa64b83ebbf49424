/*
 * Converts TitleBean to and from JSON by hand: fromJson matches each key against options and reads
 * its value with that field's adapter, skipping unknown keys, and toJson writes icon then width.
 * Both fields are nullable, so no key needs a fallback.
 */
package com.nordeza.tata.common.net.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Moshi adapter for TitleBean, in the form of the generated ones beside it. */
@Suppress("unused")
class TitleBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TitleBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "width")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")

  /**
   * javaObjectType asks for the boxed Integer, whose adapter accepts JSON null; a primitive int
   * adapter would not.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

  override fun toString(): String = "GeneratedJsonAdapter(TitleBean)"

  override fun fromJson(reader: JsonReader): TitleBean {
    var icon: String? = null
    var width: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> icon = nullableStringAdapter.fromJson(reader)
        1 -> width = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // An absent key leaves null, which is also the class default.
    return TitleBean(icon = icon, width = width)
  }

  override fun toJson(writer: JsonWriter, value_: TitleBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.endObject()
  }
}
