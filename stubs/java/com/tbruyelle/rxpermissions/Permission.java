// A small replacement for Permission of the RxPermissions library, written for this project
// (the library is not served by the registry).
package com.tbruyelle.rxpermissions;

/**
 * The answer for one permission: whether it is granted and, if not, whether the platform would
 * show a rationale (false after "don't ask again").
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
