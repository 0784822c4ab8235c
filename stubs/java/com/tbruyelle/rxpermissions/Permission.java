// Part of a small working replacement for the RxPermissions library, written from the app's calls
// (the library is not served by the registry): the answer for one permission.
package com.tbruyelle.rxpermissions;

public class Permission {
    public final boolean granted;
    /** Not granted, and the platform would explain why it is asked (false after "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
