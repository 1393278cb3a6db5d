// Stand-in for PictureSelector 2.x (com.luck.picture.lib.permissions.Permission): one permission's
// answer as emitted by RxPermissions.requestEach.
package com.luck.picture.lib.permissions;

/**
 * No equals or hashCode here, unlike the library class; answers compare by identity.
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

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
