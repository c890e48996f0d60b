/*
 * onDenied receives the permissions that were refused; onGranted takes none.
 */
package com.box.aiqu.myinterface;

import java.util.List;

/**
 * Result of BaseActivity.requestRunPermission.
 */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
