/*
 * Converts a user-profile JSON object to and from UserBaseInfoResponse using Moshi. fromJson
 * matches each key by its position in options, reads the value with a shared type adapter, and
 * enforces non-null rules field by field. It records in mask0 which defaulted constructor
 * parameters were actually read. If all of them were read, it calls the constructor directly;
 * otherwise it calls the Kotlin synthetic default constructor by reflection, looked up once and
 * cached in constructorRef. toJson writes every property under the same key names in a fixed
 * order.
 */
package com.nordeza.tata.common.net.entity

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util

/**
 * Holds no per-call state apart from the cached constructor, so one instance can serve repeated
 * fromJson and toJson calls.
 */
class UserBaseInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserBaseInfoResponse>() {
    /**
     * Position matters: selectName returns the index of the matched key, and each index is a
     * branch in fromJson's when. Inserting or reordering a name shifts every later branch, so the
     * two must be edited together. Index 9 is "teenState" and index 37 is "state".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid",
            "avatar",
            "avatarBig",
            "nickname",
            "ttno",
            "height",
            "sex",
            "birthday",
            "age",
            "teenState", "phone", "idCardState",
            "idCardName",
            "idCardNumber",
            "idCardAvatar",
            "thirdAccount",
            "avatarStatus",
            "career",
            "assets",
            "purpose",
            "homeCityId",
            "homeProvinceId",
            "homeCity",
            "homeProvince",
            "nowCityId",
            "nowProvinceId",
            "nowCity",
            "nowProvince",
            "figureAuditStatus",
            "figureText",
            "isShowUserInfoReward",
            "enjoyFirstRechargeActivity",
            "firstRechargeBanner", "inviteText", "isVip","bgVideo", "decoration","state")

  /**
   * Shared by every String field that must not be null (uid, nickname); the "uid" argument only
   * labels lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uid")

  /**
   * Shared by every optional String field; it can yield null, so those fields never throw on a
   * JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "avatar")

  /**
   * Primitive-int adapter, used by every required Int field (sex, age, teenState, idCardState, the
   * city and province ids and others), not only sex.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sex")

  /**
   * Reads thirdAccount as a List of ThirdBean, with each element decoded by whatever adapter Moshi
   * supplies for ThirdBean.
   */
  private val listOfThirdBeanAdapter: JsonAdapter<List<ThirdBean>> =
       moshi.adapter(newParameterizedType(List::class.java, ThirdBean::class.java), emptySet(),
      "thirdAccount")

  /**
   * Boxed Int adapter for the optional numeric keys isShowUserInfoReward,
   * enjoyFirstRechargeActivity and state, where JSON null is accepted.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "isShowUserInfoReward")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVip")

  /**
   * Decodes the optional decoration object; null or absent leaves decoration null.
   */
  private val nullableDecorationBeanAdapter: JsonAdapter<DecorationBean?> =
      moshi.adapter(DecorationBean::class.java, emptySet(), "decoration")

  /**
   * Filled lazily on the first fromJson that needs the reflective path. Volatile, so a constructor
   * cached by one thread is visible to others; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UserBaseInfoResponse>? = null

  /**
   * Identifies this adapter by its target type in logs and error messages.
   */
  override fun toString(): String = "GeneratedJsonAdapter(" + "UserBaseInfoResponse" + ")"


    /**
     * Reads exactly one JSON object. Unknown keys are skipped. A key seen twice keeps its last
     * value, and the null check runs on each occurrence. Required fields fail with unexpectedNull
     * when the value is null and with missingProperty when the key is absent.
     */
    override fun fromJson(reader: JsonReader): UserBaseInfoResponse {
    // Every local starts as null so that absence can be told apart from a read value after the
    // loop.
    var uid: String? = null
    var avatar: String? = null
    var avatarBig: String? = null
    var nickname: String? = null
    var ttno: String? = null
    var height: String? = null
    var sex: Int? = null
    var birthday: String? = null
    var age: Int? = null
    // Despite its name, this holds the JSON "teenState" value (index 9) and is passed as
    // teenState.
    var state: Int? = null
    var phone: String? = null
    var idCardState: Int? = null
    var idCardName: String? = null
    var idCardNumber: String? = null
    var idCardAvatar: String? = null
    var thirdAccount: List<ThirdBean>? = null
    var avatarStatus: Int? = null
    var career: String? = null
    var assets: String? = null
    var purpose: String? = null
    var homeCityId: Int? = null
    var homeProvinceId: Int? = null
    var homeCity: String? = null
    var homeProvince: String? = null
    var nowCityId: Int? = null
    var nowProvinceId: Int? = null
    var nowCity: String? = null
    var nowProvince: String? = null
    var figureAuditStatus: Int? = null
    var figureText: String? = null
    var isShowUserInfoReward: Int? = null
    var enjoyFirstRechargeActivity:Int? = null
    var firstRechargeBanner: String? = null
    var inviteText: String? = null
    var isVip: Boolean? = null
    var bgVideo : String? = null
    var decoration:DecorationBean? = null
    // Holds the JSON "state" value (index 37) and is passed as the state parameter; do not confuse
    // it with the local named state.
    var ste: Int? = null
    // Starts with all 32 bits set. Reading thirdAccount clears bit 15, isShowUserInfoReward clears
    // bit 30, and enjoyFirstRechargeActivity clears bit 31, matching their parameter positions in
    // the constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Both the name and its value must be skipped to keep the reader positioned at the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          uid = this.stringAdapter.fromJson(reader)
          // Fails at the point where the null appears, naming the property and the JSON key
          // together with the reader's path.
          if (uid == null) {
            throw Util.unexpectedNull("uid", "uid",
                reader)
          }
        }
        1 -> avatar = this.nullableStringAdapter.fromJson(reader)
        2 -> avatarBig = this.nullableStringAdapter.fromJson(reader)
        3 -> {
          nickname = this.stringAdapter.fromJson(reader)
          if (nickname == null) {
            throw Util.unexpectedNull("nickname",
                "nickname", reader)
          }
        }
        4 -> ttno = this.nullableStringAdapter.fromJson(reader)
        5 -> height = this.nullableStringAdapter.fromJson(reader)
        6 -> {
          sex = this.intAdapter.fromJson(reader)
          if (sex == null) {
            throw Util.unexpectedNull("sex", "sex",
                reader)
          }
        }
        7 -> birthday = this.nullableStringAdapter.fromJson(reader)
        8 -> {
          age = this.intAdapter.fromJson(reader)
          if (age == null) {
            throw Util.unexpectedNull("age", "age",
                reader)
          }
        }
        9 -> {
          // Index 9 is the JSON key "teenState", so the error reports that name rather than the
          // local variable's name.
          state = this.intAdapter.fromJson(reader)
          if (state == null) {
            throw Util.unexpectedNull("teenState",
                "teenState", reader)
          }
        }
        10 -> phone = this.nullableStringAdapter.fromJson(reader)
        11 -> {
          idCardState = this.intAdapter.fromJson(reader)
          if (idCardState == null) {
            throw Util.unexpectedNull("idCardState",
                "idCardState", reader)
          }
        }
        12 -> idCardName = this.nullableStringAdapter.fromJson(reader)
        13 -> idCardNumber = this.nullableStringAdapter.fromJson(reader)
        14 -> idCardAvatar = this.nullableStringAdapter.fromJson(reader)
        15 -> {
          // Unlike the other defaulted fields, thirdAccount may be absent but may not be an
          // explicit null.
          thirdAccount = this.listOfThirdBeanAdapter.fromJson(reader)
          if (thirdAccount == null) {
            throw Util.unexpectedNull("thirdAccount",
                "thirdAccount", reader)
          }
          // The bit is cleared only after the null check passes, so a cleared bit 15 always means
          // thirdAccount holds a non-null list.
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          avatarStatus = this.intAdapter.fromJson(reader)
          if (avatarStatus == null) {
            throw Util.unexpectedNull("avatarStatus",
                "avatarStatus", reader)
          }
        }
        17 -> career = this.nullableStringAdapter.fromJson(reader)
        18 -> assets = this.nullableStringAdapter.fromJson(reader)
        19 -> purpose = this.nullableStringAdapter.fromJson(reader)
        20 -> {
          homeCityId = this.intAdapter.fromJson(reader)
          if (homeCityId == null) {
            throw Util.unexpectedNull("homeCityId",
                "homeCityId", reader)
          }
        }
        21 -> {
          homeProvinceId = this.intAdapter.fromJson(reader)
          if (homeProvinceId == null) {
            throw Util.unexpectedNull("homeProvinceId",
                "homeProvinceId", reader)
          }
        }
        22 -> homeCity = this.nullableStringAdapter.fromJson(reader)
        23 -> homeProvince = this.nullableStringAdapter.fromJson(reader)
        24 -> {
          nowCityId = this.intAdapter.fromJson(reader)
          if (nowCityId == null) {
            throw Util.unexpectedNull("nowCityId",
                "nowCityId", reader)
          }
        }
        25 -> {
          nowProvinceId = this.intAdapter.fromJson(reader)
          if (nowProvinceId == null) {
            throw Util.unexpectedNull("nowProvinceId",
                "nowProvinceId", reader)
          }
        }
        26 -> nowCity = this.nullableStringAdapter.fromJson(reader)
        27 -> nowProvince = this.nullableStringAdapter.fromJson(reader)
        28 -> {
          figureAuditStatus = this.intAdapter.fromJson(reader)
          if (figureAuditStatus == null) {
            throw Util.unexpectedNull("figureAuditStatus",
                "figureAuditStatus", reader)
          }
        }
        29 -> figureText = this.nullableStringAdapter.fromJson(reader)
        30 -> {
          // An explicit null still clears the bit: the parsed null is passed instead of the
          // parameter's default.
          isShowUserInfoReward = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          enjoyFirstRechargeActivity = this.nullableIntAdapter.fromJson(reader)
          // Example: with all three defaulted keys present, mask0 = -1 & 0xffff7fff & 0xbfffffff &
          // 0x7fffffff = 0x3fff7fff.
          mask0 = mask0 and 0x7fffffff.toInt()
        }
        32 -> firstRechargeBanner = this.nullableStringAdapter.fromJson(reader)
        33 -> inviteText = this.nullableStringAdapter.fromJson(reader)
        34 -> isVip = this.nullableBooleanAdapter.fromJson(reader)
        35 -> bgVideo = this.nullableStringAdapter.fromJson(reader)
          36 ->decoration = this.nullableDecorationBeanAdapter.fromJson(reader)

          // Uses the nullable Int adapter, so "state": null is accepted and leaves ste null.
          37->ste=this.nullableIntAdapter.fromJson(reader)
      }
    }
    // Must run after the loop so that the object is fully consumed before any required-field check
    // throws.
    reader.endObject()
    // True only when bits 15, 30 and 31 are all cleared. Example: if isShowUserInfoReward is
    // missing, mask0 stays 0x7fff7fff and the reflective path is taken instead, letting the
    // constructor apply its own default.
    if (mask0 == 0x3fff7fff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (uid == null) {
        throw Util.missingProperty("uid", "uid", reader)
      }
      if (nickname == null) {
        throw Util.missingProperty("nickname", "nickname", reader)
      }
      if (sex == null) {
        throw Util.missingProperty("sex", "sex", reader)
      }
      // These non-null locals let the primitive values be passed to the non-null Int parameters
      // without further checks.
      val sex_ = sex!!
      if (age == null) {
        throw Util.missingProperty("age", "age", reader)
      }
      val age_ = age!!
      if (state == null) {
        throw Util.missingProperty("teenState", "teenState", reader)
      }
      // Here state again means the "teenState" value; ste_ is only a local copy of it for the call
      // below.
      val ste_ = state!!
      if (idCardState == null) {
        throw Util.missingProperty("idCardState", "idCardState", reader)
      }
      val idCardState_ = idCardState!!
      if (avatarStatus == null) {
        throw Util.missingProperty("avatarStatus", "avatarStatus", reader)
      }
      val avatarStatus_ = avatarStatus!!
      if (homeCityId == null) {
        throw Util.missingProperty("homeCityId", "homeCityId", reader)
      }
      val homeCityId_ = homeCityId!!
      if (homeProvinceId == null) {
        throw Util.missingProperty("homeProvinceId", "homeProvinceId", reader)
      }
      val homeProvinceId_ = homeProvinceId!!
      if (nowCityId == null) {
        throw Util.missingProperty("nowCityId", "nowCityId", reader)
      }
      val nowCityId_ = nowCityId!!
      if (nowProvinceId == null) {
        throw Util.missingProperty("nowProvinceId", "nowProvinceId", reader)
      }
      val nowProvinceId_ = nowProvinceId!!
      if (figureAuditStatus == null) {
        throw Util.missingProperty("figureAuditStatus", "figureAuditStatus", reader)
      }
      val figureAuditStatus_ = figureAuditStatus!!

      // Passes named arguments, so parameter order does not matter here. thirdAccount!! cannot
      // throw because reaching this branch requires bit 15 to be cleared, and the list is passed
      // as a fresh mutable copy.
      return UserBaseInfoResponse(
          uid = uid,
          avatar = avatar,
          avatarBig = avatarBig,
          nickname = nickname,
          ttno = ttno,
          height = height,
          sex = sex_,
          birthday = birthday,
          age = age_,
          teenState = ste_,
          phone = phone,
          idCardState = idCardState_,
          idCardName = idCardName,
          idCardNumber = idCardNumber,
          idCardAvatar = idCardAvatar,
          thirdAccount = thirdAccount!!.toMutableList(),
          avatarStatus = avatarStatus_,
          career = career,
          assets = assets,
          purpose = purpose,
          homeCityId = homeCityId_,
          homeProvinceId = homeProvinceId_,
          homeCity = homeCity,
          homeProvince = homeProvince,
          nowCityId = nowCityId_,
          nowProvinceId = nowProvinceId_,
          nowCity = nowCity,
          nowProvince = nowProvince,
          figureAuditStatus = figureAuditStatus_,
          figureText = figureText,
          isShowUserInfoReward = isShowUserInfoReward,
        enjoyFirstRechargeActivity = enjoyFirstRechargeActivity,
        firstRechargeBanner = firstRechargeBanner,
        inviteText = inviteText,
        isVip = isVip,
        bgVideo =bgVideo,
        decoration =decoration,
        state = ste
      )
    }
    else {
      // Reflectively invoke the synthetic constructor ignoring optional parameters
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserBaseInfoResponse> = this.constructorRef ?:
          UserBaseInfoResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java,String::class.java,Boolean::class.javaObjectType,String::class.java,DecorationBean::class.java,Int::class.javaObjectType,
           Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caches the lookup so that getDeclaredConstructor runs only on the first call, or on the
        // first calls of threads that race.
        this.constructorRef = it
      }

      // Arguments must follow the exact order of the getDeclaredConstructor types above. Required
      // values are still checked here, and mask0 tells the synthetic constructor which of the
      // first 32 parameters take their declared defaults: a set bit means use the default. The
      // last argument fills the constructor-marker slot.
      return localConstructor.newInstance(
          uid ?: throw Util.missingProperty("uid", "uid", reader),
          avatar,
          avatarBig,
          nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
          ttno,
          height,
          sex ?: throw Util.missingProperty("sex", "sex", reader),
          birthday,
          age ?: throw Util.missingProperty("age", "age", reader),
        state ?: throw Util.missingProperty("teenState", "teenState", reader),
          phone,
          idCardState ?: throw Util.missingProperty("idCardState",
              "idCardState", reader),
          idCardName,
          idCardNumber,
          idCardAvatar,
          thirdAccount,
        avatarStatus ?: throw Util.missingProperty("avatarStatus",
            "avatarStatus", reader),
        career,
        assets,
        purpose,
          homeCityId ?: throw Util.missingProperty("homeCityId", "homeCityId",
              reader),
          homeProvinceId ?: throw Util.missingProperty("homeProvinceId",
              "homeProvinceId", reader),
          homeCity,
          homeProvince,
          nowCityId ?: throw Util.missingProperty("nowCityId", "nowCityId",
              reader),
          nowProvinceId ?: throw Util.missingProperty("nowProvinceId",
              "nowProvinceId", reader),
          nowCity,
          nowProvince,
          figureAuditStatus ?: throw Util.missingProperty("figureAuditStatus",
              "figureAuditStatus", reader),
          figureText,
          isShowUserInfoReward,
          enjoyFirstRechargeActivity,
          firstRechargeBanner,
          inviteText,
          isVip,
          bgVideo,
          decoration,
          ste,
          mask0,
          -1,
          null)
    }
  }

  /**
   * Writes one object whose keys are the same names fromJson reads. Whether null-valued keys
   * appear in the output follows the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: UserBaseInfoResponse?) {
    // Rejects a null root value; callers wanting a JSON null must use the nullSafe wrapper
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in declaration order, and each key pairs with the adapter that fromJson
    // uses for it, so output written here reads back through fromJson.
    writer.beginObject()
    writer.name("uid")
    this.stringAdapter.toJson(writer, value_.uid)
    writer.name("avatar")
    this.nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("avatarBig")
    this.nullableStringAdapter.toJson(writer, value_.avatarBig)
    writer.name("nickname")
    this.stringAdapter.toJson(writer, value_.nickname)
    writer.name("ttno")
    this.nullableStringAdapter.toJson(writer, value_.ttno)
    writer.name("height")
    this.nullableStringAdapter.toJson(writer, value_.height)
    writer.name("sex")
    this.intAdapter.toJson(writer, value_.sex)
    writer.name("birthday")
    this.nullableStringAdapter.toJson(writer, value_.birthday)
    writer.name("age")
    this.intAdapter.toJson(writer, value_.age)
    // teenState is written with the non-null Int adapter, matching fromJson, which requires this
    // key.
    writer.name("teenState")
    this.intAdapter.toJson(writer, value_.teenState)
    writer.name("phone")
    this.nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("idCardState")
    this.intAdapter.toJson(writer, value_.idCardState)
    writer.name("idCardName")
    this.nullableStringAdapter.toJson(writer, value_.idCardName)
    writer.name("idCardNumber")
    this.nullableStringAdapter.toJson(writer, value_.idCardNumber)
    writer.name("idCardAvatar")
    this.nullableStringAdapter.toJson(writer, value_.idCardAvatar)
    writer.name("thirdAccount")
    // The list adapter receives the property directly; its element encoding is delegated to the
    // ThirdBean adapter obtained from Moshi.
    this.listOfThirdBeanAdapter.toJson(writer, value_.thirdAccount)
    writer.name("avatarStatus")
    this.intAdapter.toJson(writer, value_.avatarStatus)
    writer.name("career")
    this.nullableStringAdapter.toJson(writer, value_.career)
    writer.name("assets")
    this.nullableStringAdapter.toJson(writer, value_.assets)
    writer.name("purpose")
    this.nullableStringAdapter.toJson(writer, value_.purpose)
    writer.name("homeCityId")
    this.intAdapter.toJson(writer, value_.homeCityId)
    writer.name("homeProvinceId")
    this.intAdapter.toJson(writer, value_.homeProvinceId)
    writer.name("homeCity")
    this.nullableStringAdapter.toJson(writer, value_.homeCity)
    writer.name("homeProvince")
    this.nullableStringAdapter.toJson(writer, value_.homeProvince)
    writer.name("nowCityId")
    this.intAdapter.toJson(writer, value_.nowCityId)
    writer.name("nowProvinceId")
    this.intAdapter.toJson(writer, value_.nowProvinceId)
    writer.name("nowCity")
    this.nullableStringAdapter.toJson(writer, value_.nowCity)
    writer.name("nowProvince")
    this.nullableStringAdapter.toJson(writer, value_.nowProvince)
    writer.name("figureAuditStatus")
    this.intAdapter.toJson(writer, value_.figureAuditStatus)
    writer.name("figureText")
    this.nullableStringAdapter.toJson(writer, value_.figureText)
    writer.name("isShowUserInfoReward")
    // These two properties are written through the nullable adapter, so a null value is emitted as
    // null (or omitted) rather than replaced by a default.
    this.nullableIntAdapter.toJson(writer, value_.isShowUserInfoReward)
    writer.name("enjoyFirstRechargeActivity")
    this.nullableIntAdapter.toJson(writer, value_.enjoyFirstRechargeActivity)
    writer.name("firstRechargeBanner")
    this.nullableStringAdapter.toJson(writer, value_.firstRechargeBanner)
    writer.name("inviteText")
    this.nullableStringAdapter.toJson(writer, value_.inviteText)
    writer.name("isVip")
    this.nullableBooleanAdapter.toJson(writer, value_.isVip)
    writer.name("bgVideo")
    this.nullableStringAdapter.toJson(writer, value_.bgVideo)
    writer.name("decoration")
    this.nullableDecorationBeanAdapter.toJson(writer, value_.decoration)
    writer.name("state")
    // The "state" key, not "teenState", carries this property, matching index 37 in options.
    this.nullableIntAdapter.toJson(writer, value_.state)
    writer.endObject()
  }

}
