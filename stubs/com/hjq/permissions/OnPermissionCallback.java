// Stand-in for XXPermissions' callback (not served): a is onDenied, b is onGranted, the names the code calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    default void a(List<String> permissions, boolean doNotAskAgain) {}

    void b(List<String> permissions, boolean allGranted);
}
