/*
 * Reads and writes DecorationBean as JSON through Moshi. Reading matches each key against a fixed
 * name table, passes the value to a nullable String, TitleBean or List<String> adapter, and skips
 * unknown keys. A bit mask records whether colorNickname, the only constructor parameter with a
 * default, was present. If it was, the normal constructor is called; if not, a reflected
 * default-arguments constructor is called and cached, so the declared emptyList default applies.
 * Writing emits the nine properties in a fixed order.
 */
package com.nordeza.tata.common.net.entity

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "DuplicatedCode")
class DecorationBeanJsonAdapter(moshi: Moshi) : JsonAdapter<DecorationBean>() {
  /**
   * The position of each name is the index that selectName returns. The when branches in fromJson
   * depend on this order, so reordering names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("prettyNumber", "prettyNumberPic", "pendant",
      "title", "avatarFrame", "cardPic", "leftBubble", "rightBubble", "colorNickname")

  /**
   * This one adapter serves all seven String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "prettyNumber")

  private val nullableTitleBeanAdapter: JsonAdapter<TitleBean?> = moshi.adapter(TitleBean::class.java,
      emptySet(), "title")

  /**
   * The list type is built as a parameterized type so that each element is read and written as a
   * String.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "colorNickname")

  override fun toString(): String = "GeneratedJsonAdapter(" + "DecorationBean" + ")"

  @Volatile
  private var constructorRef: Constructor<DecorationBean>? = null

  override fun fromJson(reader: JsonReader): DecorationBean {
    // All bits start set, and a set bit tells the default-arguments constructor to use that
    // parameter's default. Only bit 8, for colorNickname (the ninth parameter), is ever cleared.
    var mask0 = -1
    reader.beginObject()
    var prettyNumber: String? = null
    var prettyNumberPic: String? = null
    var pendant: String? = null
    var title: TitleBean? = null
    var avatarFrame: String? = null
    var cardPic: String? = null
    var leftBubble: String? = null
    var rightBubble: String? = null
    var colorNickname: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // The key and its whole value, including nested objects or arrays, are skipped, so extra
          // server fields do not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> prettyNumber = nullableStringAdapter.fromJson(reader)
        1 -> prettyNumberPic = nullableStringAdapter.fromJson(reader)
        2 -> pendant = nullableStringAdapter.fromJson(reader)
        3 -> title = nullableTitleBeanAdapter.fromJson(reader)
        4 -> avatarFrame = nullableStringAdapter.fromJson(reader)
        5 -> cardPic = nullableStringAdapter.fromJson(reader)
        6 -> leftBubble = nullableStringAdapter.fromJson(reader)
        7 -> rightBubble = nullableStringAdapter.fromJson(reader)
        8 -> {
          colorNickname = nullableListOfStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is an explicit null. In that case
          // colorNickname stays null instead of becoming emptyList.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"colorNickname":["a"]} clears bit 8, so mask0 equals 0xfffffeff and the direct
    // constructor runs. If the key is absent, mask0 stays -1 and the else branch runs.
    return if (mask0 == 0xfffffeff.toInt()) {
      DecorationBean(
        prettyNumber = prettyNumber,
        prettyNumberPic = prettyNumberPic,
        pendant = pendant,
        title = title,
        avatarFrame = avatarFrame,
        cardPic = cardPic,
        leftBubble = leftBubble,
        rightBubble = rightBubble,
        colorNickname = colorNickname
      )
    } else {
      // Not every optional property was present: use the synthetic default-arguments constructor
      val localConstructor: Constructor<DecorationBean> = this.constructorRef ?:
          DecorationBean::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, TitleBean::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor is stored so that the reflective lookup happens only the first time a
        // key is missing.
        this.constructorRef = it
      }
      // The null colorNickname passed here is replaced by emptyList because bit 8 is still set.
      // The trailing null fills the marker parameter. Bits 0–7 are also set, but those parameters
      // have no defaults, so the passed values are used.
      localConstructor.newInstance(
          prettyNumber,
          prettyNumberPic,
          pendant,
          title,
          avatarFrame,
          cardPic,
          leftBubble,
          rightBubble,
          colorNickname,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, decorationBean: DecorationBean?) {
    // A null bean is rejected instead of being written as JSON null; callers that need null
    // support must wrap this adapter with nullSafe().
    if (decorationBean == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prettyNumber")
    nullableStringAdapter.toJson(writer, decorationBean.prettyNumber)
    writer.name("prettyNumberPic")
    nullableStringAdapter.toJson(writer, decorationBean.prettyNumberPic)
    writer.name("pendant")
    nullableStringAdapter.toJson(writer, decorationBean.pendant)
    writer.name("title")
    nullableTitleBeanAdapter.toJson(writer, decorationBean.title)
    writer.name("avatarFrame")
    nullableStringAdapter.toJson(writer, decorationBean.avatarFrame)
    writer.name("cardPic")
    nullableStringAdapter.toJson(writer, decorationBean.cardPic)
    writer.name("leftBubble")
    nullableStringAdapter.toJson(writer, decorationBean.leftBubble)
    writer.name("rightBubble")
    nullableStringAdapter.toJson(writer, decorationBean.rightBubble)
    writer.name("colorNickname")
    nullableListOfStringAdapter.toJson(writer, decorationBean.colorNickname)
    writer.endObject()
  }
}
