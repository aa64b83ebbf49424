/*
 * Wraps an XXPermissions request so one lambda receives the reported permission list and an
 * all-granted flag, with denials sent through the grant path.
 */
package app.viewscope

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 请求权限回调拓展
 */
fun XXPermissions.onPermissionResult(action:(deniedPermissions : List<String>, isAllGranted:Boolean)->Unit){
    request(object : OnPermissionCallback {
        // Set on the first callback, so the action runs at most once for this callback object,
        // whichever method is called first.
        var isResponse = false

        override fun onDenied(permissions: List<String>, isPermanentlyDenied: Boolean) {
            super.onDenied(permissions, isPermanentlyDenied)
            // A denial is reported as a not-all-granted result carrying the denied permissions.
            onGranted(permissions, false)
        }

        override fun onGranted(permissions: List<String>, isAllGranted: Boolean) {
            if (!isResponse) {
                isResponse = true
                action(permissions, isAllGranted)
            }
        }
    })
}
