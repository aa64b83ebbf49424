/*
 * init passes the context to MMKV.initialize, which sets up MMKV's storage.
 */
package app.user

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * 用户偏好存储（MMKV）：读写之前先打开；重复调用无副作用。
 */
object UserPrefs {

    fun init(context: Context) {
        MMKV.initialize(context)
    }
}
