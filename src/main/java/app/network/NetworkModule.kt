/*
 * Holds one shared Moshi, one OkHttpClient and a cache of Retrofit instances per base URL, and
 * hands out service proxies through create. Every proxy shares the header interceptor and the
 * envelope converter, so a change to either affects every call built here.
 */
package app.network

import android.os.Build
import app.net.http.ApiException
import app.user.UserManager
import app.util.AppInstallChecker
import app.util.JsonUtil
import com.nordeza.tata.common.http.entity.API_SUCCESS_CODE
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import java.math.BigDecimal
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * Builds the Retrofit proxies of the app/api interfaces. Every request carries the login token and
 * the client's os, version and model (the same values the socket sends); every answer is the
 * envelope {code, msg, data}: the call returns data when code is API_SUCCESS_CODE and throws
 * ApiException(data, code, msg) otherwise, which BaseRepository turns into an ApiFailedResponse.
 */
class NetworkModule private constructor() {

    companion object {
        /**
         * Built on first use and shared for the whole process.
         */
        val instance: NetworkModule by lazy { NetworkModule() }
    }

    // JsonUtil's Moshi, plus reflection for Kotlin classes without a generated adapter, and fields declared as
    // Number (a close friend's degree), read as written (88, 35.5).
    val moshi: Moshi = JsonUtil.moshi.newBuilder()
        .add(Number::class.java, object : JsonAdapter<Number>() {
            // nextString also accepts a number token, so the digits are kept exactly in a
            // BigDecimal rather than passing through a double; nullSafe handles JSON null.
            override fun fromJson(reader: JsonReader): Number = BigDecimal(reader.nextString())
            override fun toJson(writer: JsonWriter, value: Number?) {
                writer.value(value)
            }
        }.nullSafe())
        .addLast(KotlinJsonAdapterFactory()).build()

    /**
     * The interceptor runs for every request and reads the token again each time, so a new login
     * applies to the next call. header replaces any value a service method set under the same
     * name.
     */
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("token", UserManager.getLoginToken())
                    .header("os", "1")
                    .header("osv", AppInstallChecker.getVersionName())
                    .header("model", "${Build.BRAND}/${Build.MODEL}")
                    .build()
            )
        }
        .build()

    // One Retrofit per base URL, shared by all interfaces on it.
    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    fun <T> create(baseUrl: String, service: Class<T>): T {
        // The first create for a base URL builds its Retrofit, and later calls reuse it.
        val retrofit = retrofits.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(EnvelopeConverterFactory(moshi))
                .build()
        }
        // Each call returns a new proxy backed by the cached Retrofit.
        return retrofit.create(service)
    }

    /** Request bodies as plain Moshi JSON; response bodies unwrapped from the envelope. */
    private class EnvelopeConverterFactory(private val moshi: Moshi) : Converter.Factory() {
        /**
         * Request bodies are handed unchanged to Moshi's own converter.
         */
        private val bodies = MoshiConverterFactory.create(moshi)
        private val envelope: JsonAdapter<Map<String, Any?>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody>? =
            bodies.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            // Retrofit asks for this converter once per service method, not once per response.
            val dataAdapter = moshi.adapter<Any>(type)
            return Converter<ResponseBody, Any?> { body ->
                val json = body.use { envelope.fromJson(it.source()) }
                // Moshi reads numbers in an untyped map as Double, hence the Number cast: 1.0
                // becomes 1. A missing or non-numeric code is null and counts as a failure.
                val code = (json?.get("code") as? Number)?.toInt()
                val msg = json?.get("msg") as? String
                val data = json?.get("data")
                if (code != API_SUCCESS_CODE) {
                    // A failure's data (e.g. which field a check refused) is read as the declared type too.
                    throw ApiException(data?.let { runCatching { dataAdapter.fromJsonValue(it) }.getOrNull() }, code, msg)
                }
                // An interface declared to return Any gets Unit when the backend sends no data.
                if (data == null && type == Any::class.java) Unit else dataAdapter.fromJsonValue(data)
            }
        }
    }
}
