// Stand-in for XXPermissions' permission names (not served).
package com.hjq.permissions;

public final class Permission {
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    private Permission() {}
}
