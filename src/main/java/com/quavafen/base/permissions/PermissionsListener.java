package com.quavafen.base.permissions;

/**
 * Result of a permission request.
 */
public interface PermissionsListener {

    void onGranted();

    void onDenied(String[] deniedPermissions);
}
