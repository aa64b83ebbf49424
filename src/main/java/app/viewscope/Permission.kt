package app.viewscope

import wh.j_2
import wh.k0_2

/**
 * 请求权限回调拓展
 */
fun k0_2.onPermissionResult(action:(deniedPermissions : List<String>, isAllGranted:Boolean)->Unit){
    // Guards so action fires once even if both callbacks arrive.
    s(object : j_2 {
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
