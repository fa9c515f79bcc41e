// Stand-in for the RxPermissions library's Permission (not served by any
// registry): the outcome of a permission request.
package com.tbruyelle.rxpermissions3;

public class Permission {

    /** The permission, or the requested permissions joined by ", " for a combined result. */
    public final String name;
    public final boolean granted;
    /** Denied, and the system would show a rationale before asking again. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
