/*
 * Wraps one private SharedPreferences file, named by TAG, behind static getters and setters. The
 * file is opened while the companion initializes, from BaseApplication.instance, and every call
 * reads or writes that single handle. openPrefs reopens the same-named file from another context
 * and replaces the handle. Setters without the Async suffix save with commit, which writes to disk
 * on the calling thread and whose success result is dropped. The Async ones use apply and return
 * before the write finishes.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import com.nordeza.tata.common.base.BaseApplication
import kotlin.jvm.JvmStatic

/**
 * .SP缓存封装
 */
class SpUtil {

    companion object {
        private val TAG = "SPUtil"
        /**
         * Runs when the companion first loads, so BaseApplication.instance must already be set or
         * this throws.
         */
        private var sp: SharedPreferences = openPrefs(BaseApplication.instance!!)

        fun getTag(): String {
            return TAG
        }

        @JvmStatic
        fun openPrefs(context: Context): SharedPreferences {
            val tag = getTag()
            // Assigning here as well as returning lets a later call replace the handle that the
            // initializer set.
            sp = context.getSharedPreferences(tag, Context.MODE_PRIVATE)
            return sp
        }

        @JvmStatic
        fun putFloat(key: String?, `val`: Float) {
            sp.edit().putFloat(key, `val`).commit()
        }

        @JvmStatic
        fun putInt(key: String?, `val`: Int) {
            sp.edit().putInt(key, `val`).commit()
        }

        @JvmStatic
        fun putIntAsync(key: String?, `val`: Int) {
            sp.edit().putInt(key, `val`).apply()
        }

        @JvmStatic
        fun putLong(key: String?, `val`: Long) {
            sp.edit().putLong(key, `val`).commit()
        }

        @JvmStatic
        fun putString(key: String?, `val`: String?) {
            sp.edit().putString(key, `val`).commit()
        }

        @JvmStatic
        fun putStringAsync(key: String?, `val`: String?) {
            sp.edit().putString(key, `val`).apply()
        }

        @JvmStatic
        fun putBoolean(key: String?, `val`: Boolean) {
            sp.edit().putBoolean(key, `val`).commit()
        }

        @JvmStatic
        fun getFloat(key: String?, defVal: Float): Float {
            // Getters return defVal when the key is absent; SharedPreferences throws
            // ClassCastException if the key holds a value of another type.
            return sp.getFloat(key, defVal)
        }

        @JvmStatic
        fun getInt(key: String?, defVal: Int): Int {
            return sp.getInt(key, defVal)
        }

        @JvmStatic
        fun getLong(key: String?, defVal: Long): Long {
            return sp.getLong(key, defVal)
        }

        @JvmStatic
        fun getString(key: String?, defVal: String?): String? {
            return sp.getString(key, defVal)
        }

        @JvmStatic
        fun getBoolean(key: String?, defVal: Boolean): Boolean {
            return sp.getBoolean(key, defVal)
        }

        /**
         * The stored flag (defVal when none is stored); a true answer is then stored as false, so
         * only the first ask for a key sees true.
         */
        @JvmStatic
        fun isFirstTime(key: String?, defVal: Boolean): Boolean {
            val first = sp.getBoolean(key, defVal)
            if (first) {
                sp.edit().putBoolean(key, false).commit()
            }
            return first
        }

        /**
         * Exposes the shared handle for operations that have no wrapper, such as removing a key or
         * registering a change listener.
         */
        fun getPrefs(): SharedPreferences {
            return sp
        }
    }

}
