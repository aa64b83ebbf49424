// Stand-in for XXPermissions' callback (not served): what is granted and what is denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {}

    void onGranted(List<String> permissions, boolean allGranted);
}
