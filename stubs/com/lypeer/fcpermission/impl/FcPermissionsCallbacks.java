package com.lypeer.fcpermission.impl;

import java.util.List;

/**
 * Stand-in for the FcPermission library's callbacks: what a permission request's host hears back.
 */
public interface FcPermissionsCallbacks {
    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
