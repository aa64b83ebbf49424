/*
 * Wraps MMKV key-value storage behind two addressing schemes. The InStore methods take an explicit
 * store id and open that store in multi-process mode on every call. The Sharded methods pick a
 * store from the key's hash, so a given key always maps to the same shard. Objects are written as
 * JSON strings through JsonHelper and decoded back, with any failure turned into null.
 * hasImportedSharedPreference reads a flag once from the private store and caches it.
 */
package app.util

import android.text.TextUtils
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import java.util.LinkedHashSet

object MmkvUtil {
    private const val TAG = "MMKVUtil"
    private const val PRIVATE_STORE_ID = "MMKV_PRIVATE"
    /**
     * Hash codes can be negative, so the remainder in openShardStore spans -199..199, which gives
     * 399 possible store names.
     */
    private const val KEY_SHARD_COUNT = 200
    private const val KEY_PREFIX = "MMKV_KEY_"

    @Volatile
    private var hasImported: Boolean? = null
    fun hasImportedSharedPreference(): Boolean {
        if (hasImported != null) {
            return hasImported!!
        }

        hasImported = MMKV.mmkvWithID(PRIVATE_STORE_ID).getBoolean("hasImportSharePreference", false)
        return hasImported!!
    }

    fun putObjectInStore(storeId: String, key: String?, value: Any?) {
        // Read it back with decodeValueInStore or decodeTypeInStore, using the same store id.
        val jsonString = JsonHelper.instance.toJson(value)
        openStore(storeId).putString(key, jsonString)
    }

    fun putStringSetInStore(storeId: String, key: String?, value: Set<String>?) {
        openStore(storeId).putStringSet(key, value)
    }

    fun putBooleanInStore(storeId: String, key: String?, value: Boolean) {
        openStore(storeId).putBoolean(key, value)
    }

    fun putIntInStore(storeId: String, key: String?, value: Int) {
        openStore(storeId).putInt(key, value)
    }

    fun putLongInStore(storeId: String, key: String?, value: Long) {
        openStore(storeId).putLong(key, value)
    }

    fun putFloatInStore(storeId: String, key: String?, value: Float) {
        openStore(storeId).putFloat(key, value)
    }

    fun putStringInStore(storeId: String, key: String?, value: String?) {
        openStore(storeId).putString(key, value)
    }

    fun getStringSetInStore(storeId: String, key: String?, defValue: Set<String>?): Set<String>? {
        return openStore(storeId).getStringSet(key, defValue)
    }

    fun getBooleanInStore(storeId: String, key: String?, defValue: Boolean): Boolean {
        return openStore(storeId).getBoolean(key, defValue)
    }

    fun getIntInStore(storeId: String, key: String?, defValue: Int): Int {
        return openStore(storeId).getInt(key, defValue)
    }

    fun getLongInStore(storeId: String, key: String?, defValue: Long): Long {
        return openStore(storeId).getLong(key, defValue)
    }

    fun getFloatInStore(storeId: String, key: String?, defValue: Float): Float {
        return openStore(storeId).getFloat(key, defValue)
    }

    fun getStringInStore(storeId: String, key: String?, defValue: String?): String? {
        return openStore(storeId).getString(key, defValue)
    }

    fun containsInStore(storeId: String, key: String?): Boolean {
        return openStore(storeId).contains(key)
    }

    /**
     * A missing key reads as the empty default, so a missing, empty or unparsable value returns
     * null instead of throwing.
     */
    fun <T> decodeValueInStore(storeId: String, key: String?, classOfT: Class<T>?): T? {
        val value = getStringInStore(storeId, key, "")
        return if (!TextUtils.isEmpty(value)) {
            try {
                JsonHelper.instance.fromJson(value, classOfT)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Works like decodeValueInStore but takes a reflective Type, for generic targets that a Class
     * cannot describe.
     */
    fun <T> decodeTypeInStore(storeId: String, key: String?, typeOfT: Type?): T? {
        val value = getStringInStore(storeId, key, "")
        return if (!TextUtils.isEmpty(value)) {
            try {
                JsonHelper.instance.fromJson(value, typeOfT)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    fun removeInStore(storeId: String, key: String?) {
        openStore(storeId).remove(key)
    }

    fun clearStore(storeId: String?) {
        MMKV.mmkvWithID(storeId).clear()
    }

    fun putIntSharded(key: String, value: Int) {
        openShardStore(key).putInt(key, value)
    }

    fun getIntSharded(key: String, defValue: Int): Int {
        return openShardStore(key).getInt(key, defValue)
    }

    fun putLongSharded(key: String, value: Long) {
        openShardStore(key).putLong(key, value)
    }

    fun getLongSharded(key: String, defValue: Long): Long {
        return openShardStore(key).getLong(key, defValue)
    }

    fun putFloatSharded(key: String, value: Float) {
        openShardStore(key).putFloat(key, value)
    }

    fun getFloatSharded(key: String, defValue: Float): Float {
        return openShardStore(key).getFloat(key, defValue)
    }

    fun putBooleanSharded(key: String, value: Boolean) {
        openShardStore(key).putBoolean(key, value)
    }

    fun getBooleanSharded(key: String, defValue: Boolean): Boolean {
        return openShardStore(key).getBoolean(key, defValue)
    }

    fun putStringSharded(key: String, value: String?) {
        openShardStore(key).putString(key, value)
    }

    fun getStringSharded(key: String, defValue: String?): String? {
        return openShardStore(key).getString(key, defValue)
    }

    fun getStringSetSharded(key: String, defValue: Set<String>?): Set<String>? {
        // MMKV is asked to build the returned set as a LinkedHashSet.
        return openShardStore(key).decodeStringSet(
            key,
            defValue,
            LinkedHashSet::class.java
        )
    }

    fun containsSharded(key: String): Boolean {
        return openShardStore(key).contains(key)
    }

    fun <T> decodeValueSharded(key: String, classOfT: Class<T>?): T? {
        val jsonString = getStringSharded(key, "")
        return if (!TextUtils.isEmpty(jsonString)) {
            try {
                JsonHelper.instance.fromJson(jsonString, classOfT)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    fun removeSharded(key: String) {
        openShardStore(key).remove(key)
    }

    /**
     * This goes to the key's shard, so read it back with decodeValueSharded or getValue, not with
     * the InStore decoders.
     */
    fun putObject(key: String, value: Any?) {
        val jsonString = JsonHelper.instance.toJson(value)
        putStringSharded(key, jsonString)
    }

    fun putStringSetSharded(key: String, value: Set<String>?) {
        openShardStore(key).putStringSet(key, value)
    }

    /**
     * Empties every shard from index -(KEY_SHARD_COUNT - 1) to KEY_SHARD_COUNT - 1 by name.
     */
    fun clearAll() {
        // Uses the same naming as openShardStore, so every possible shard is cleared, including
        // the negative indices, and index 0 is cleared once.
        for (i in -(KEY_SHARD_COUNT - 1) until KEY_SHARD_COUNT) {
            MMKV.mmkvWithID(shardName(i, KEY_PREFIX)).clear()
        }
    }

    fun getAll(): Map<String, Any?> {
        return emptyMap()
    }

    private fun openStore(storeId: String?): MMKV {
        // Every call goes back to MMKV by id. MULTI_PROCESS_MODE lets the app's other processes
        // share the same store files.
        return MMKV.mmkvWithID(storeId, MMKV.MULTI_PROCESS_MODE)
    }

    private fun shardName(index: Int, prefix: String): String {
        return prefix + index
    }

    // Keys are spread over KEY_SHARD_COUNT stores by their hash code.
    private fun openShardStore(key: String): MMKV {
        // Kotlin's % keeps the sign of the dividend: hashCode 1234 gives shard 34 (MMKV_KEY_34),
        // and -1234 gives -34 (MMKV_KEY_-34).
        val idx = (key.hashCode() % KEY_SHARD_COUNT)
        return openStore(shardName(idx, KEY_PREFIX))
    }

    /**
     * Reified T supplies the class at compile time, so getValue<Foo>(key) is the same as
     * decodeValueSharded(key, Foo::class.java).
     */
    inline fun <reified T> getValue(key: String): T? =
        decodeValueSharded(key, T::class.java)
}
