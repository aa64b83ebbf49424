package app.viewscope

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 请求权限回调拓展
 */
fun XXPermissions.onPermissionResult(action:(deniedPermissions : List<String>, isAllGranted:Boolean)->Unit){
    // Guards so action fires once even if both callbacks arrive.
    s(object : OnPermissionCallback {
        var isResponse = false

        override fun a(permissions: List<String>, isPermanentlyDenied: Boolean) {
            super.a(permissions, isPermanentlyDenied)
            // Any denial is reported as not all granted.
            b(permissions, false)
        }

        override fun b(permissions: List<String>, isAllGranted: Boolean) {
            if (!isResponse) {
                isResponse = true
                action(permissions, isAllGranted)
            }
        }
    })
}
