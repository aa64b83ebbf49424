package app.util

import android.text.TextUtils
import flags.ReflectionTarget

object ColorValidator {
    // Sets the static boolean field "f" of ReflectionTarget to false; failures are ignored.
    fun unlockRestrictedReflection(){
        try {
            val field = ReflectionTarget::class.java.getDeclaredField("f")
            field.isAccessible = true
            field.setBoolean(ReflectionTarget::class.java, false)
        } catch (ignored: Throwable){
        }
    }

    // A "#" color must have 8 hex digits and must not start with a zero alpha.
    fun isValidColor(colorString : String) : Boolean {
        // Empty or null-like input counts as valid; strings not starting with "#" are never
        // checked.
        if (TextUtils.isEmpty(colorString)) return true
        if (colorString.startsWith("#")) {
            // "#" plus 8 hex digits is 9 characters; shorter forms such as "#RRGGBB" are rejected.
            if (colorString.length != 9) return false
            // A leading "00" alpha byte would be fully transparent; the check is case-insensitive.
            if (colorString.lowercase().startsWith("#00")) return false
        }
        return true
    }
}
