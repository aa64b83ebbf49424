package app.util

/**
 * 解除系统对隐藏 API 反射的限制（视频压缩库需要）：把所有隐藏 API 设为豁免。
 */
object StrictModeDexLoader {

    /** Any failure (a runtime without the check, or one that refuses) leaves things as they were. */
    fun unlockRestrictedReflection() {
        runCatching {
            val runtimeClass = Class.forName("dalvik.system.VMRuntime")
            val getRuntime = Class::class.java.getDeclaredMethod("getDeclaredMethod", String::class.java, arrayOf<Class<*>>()::class.java)
                .invoke(runtimeClass, "getRuntime", null) as java.lang.reflect.Method
            val setExemptions = Class::class.java.getDeclaredMethod("getDeclaredMethod", String::class.java, arrayOf<Class<*>>()::class.java)
                .invoke(runtimeClass, "setHiddenApiExemptions", arrayOf<Class<*>>(Array<String>::class.java)) as java.lang.reflect.Method
            setExemptions.invoke(getRuntime.invoke(null), arrayOf("L"))
        }
    }
}
